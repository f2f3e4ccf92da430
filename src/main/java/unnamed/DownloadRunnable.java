/*
 * Runs one download request on the calling thread. It marks the request RUNNING, opens a
 * connection from DownloaderFactory and rejects non-2xx responses. On a 206 reply it resumes into
 * the existing file; otherwise it starts a fresh one. It streams the body in 4096-byte chunks and
 * finally moves the file to folder/fileName. Other threads stop the work by setting task.status to
 * CANCELLED or PAUSED, which this code polls between stages and after every chunk; each stop
 * leaves the labelled block with a break. Completion and pause are posted to the callback
 * executor, errors go through task.finish, and streams are closed in finally.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Runs a download request and reports its outcome back to the request.
 */
public final class DownloadRunnable implements Runnable {
    public final Priority config;
    public final DownloadRequest task;
    public final int maxRetries;

    /**
     * Config and retry count are read from the request once, here; reassigning those request
     * fields later has no effect on this runnable.
     */
    public DownloadRunnable(DownloadRequest task) {
        this.task = task;
        this.config = task.config;
        this.maxRetries = task.maxRetries;
    }

    @Override
    public final void run() {
        // These flags and result decide the final report after the streams close. The precedence
        // is completed, then paused, then an error result; a cancel reports nothing.
        boolean completed = false;
        boolean pausedFlag = false;
        boolean cancelledFlag = false;
        CancellableTask2 result = null;

        // Mark task as started
        task.status = DownloadStatus.RUNNING;

        DownloadTask downloadTask = new DownloadTask(task);
        String folder = task.folder;
        String fileName = task.fileName;

        try {
            try {
                // Every early exit breaks out of this label, so the shared cleanup and reporting
                // below always run.
                transfer:
                {
                    if (task.source != null) {
                        downloadTask.progressHandler = new StreamWrapper(task.source);
                    }
                    // Setup output file path
                    downloadTask.filePath = Logger4.resolvePath(folder, fileName);
                    File outputFile = new File(downloadTask.filePath);
                    downloadTask.loadCachedResult();

                    DownloaderFactory factory = DownloaderFactory.instance;

                    // === Stage 2: Open and validate connection ===
                    downloadTask.connection = factory.createDownloader();
                    downloadTask.connection.open(task);

                    // Status is checked again after open(), so a cancel or pause requested while
                    // connecting stops the work before any data is read.
                    if (task.status == DownloadStatus.CANCELLED) {
                        cancelledFlag = true;
                        break transfer;
                    }
                    if (task.status == DownloadStatus.PAUSED) {
                        pausedFlag = true;
                        break transfer;
                    }

                    // prepareConnection may return a different connection object, so its result
                    // replaces the stored one.
                    downloadTask.connection = Logger4.prepareConnection(downloadTask.connection, task);

                    // Get response code
                    downloadTask.responseCode = downloadTask.connection.getResponseCode();
                    String responseUrl = downloadTask.connection.urlConnection.getHeaderField("ETag");
                    downloadTask.url = responseUrl;

                    downloadTask.restartOnRangeError(null);

                    // === Stage 3: Validate server response ===
                    if (downloadTask.responseCode < 200 || downloadTask.responseCode >= 300) {
                        result = new CancellableTask2();
                        result.serverError = true;

                        // Drain the error stream of the failed response
                        URLConnection urlConn = downloadTask.connection.urlConnection;
                        InputStream drainStream = null;
                        if (urlConn instanceof HttpURLConnection) {
                            drainStream = ((HttpURLConnection) urlConn).getErrorStream();
                        }
                        DownloadTask.drainStream(drainStream);
                        result.headerFields = downloadTask.connection.urlConnection.getHeaderFields();
                        break transfer;
                    }

                    // HTTP 206 = Partial Content
                    downloadTask.syncEnabled = (downloadTask.responseCode == 206);
                    downloadTask.totalBytes = task.totalBytes;

                    // Without a partial response, delete any existing output file
                    if (!downloadTask.syncEnabled) {
                        downloadTask.deleteOutputFile();
                    }

                    // If the total size is still unknown, read it from the Content-Length header
                    if (downloadTask.totalBytes == 0) {
                        String contentLength = downloadTask.connection.urlConnection.getHeaderField("Content-Length");
                        long size = -1;
                        try {
                            size = Long.parseLong(contentLength);
                        } catch (NumberFormatException e) {
                            // Content-Length not available or malformed — treat as unknown size
                        }
                        downloadTask.totalBytes = size;
                        task.totalBytes = size;
                    }

                    if (downloadTask.syncEnabled) {
                        downloadTask.logTiming();
                    }

                    // === Stage 4: Stream download loop ===
                    if (task.status == DownloadStatus.CANCELLED) {
                        cancelledFlag = true;
                        break transfer;
                    }
                    if (task.status == DownloadStatus.PAUSED) {
                        pausedFlag = true;
                        break transfer;
                    }

                    task.notifyStart();
                    downloadTask.inputStream = downloadTask.connection.urlConnection.getInputStream();

                    byte[] buffer = new byte[4096];
                    int bytesRead;

                    // Ensure output file exists
                    if (!outputFile.exists()) {
                        // When the parent folder is missing, the file is created only if mkdirs
                        // succeeds.
                        if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists()) {
                            if (outputFile.getParentFile().mkdirs()) {
                                outputFile.createNewFile();
                            }
                        } else {
                            outputFile.createNewFile();
                        }
                    }

                    // Open output file
                    downloadTask.outputHolder = new TypedHolder(outputFile);

                    // On a partial response, seek to the bytes already downloaded
                    if (downloadTask.syncEnabled && task.downloadedBytes != 0) {
                        ((RandomAccessFile) downloadTask.outputHolder.tertiary).seek(task.downloadedBytes);
                    }

                    // Pre-loop cancel/pause guard
                    if (task.status == DownloadStatus.CANCELLED) {
                        cancelledFlag = true;
                        break transfer;
                    }
                    if (task.status == DownloadStatus.PAUSED) {
                        pausedFlag = true;
                        break transfer;
                    }

                    // Main read loop — check cancel/pause after each write
                    while (true) {
                        // A pause flushes and syncs first, so the bytes on disk match
                        // downloadedBytes for a later resume. A cancel breaks out without that
                        // flush.
                        bytesRead = downloadTask.inputStream.read(buffer, 0, 4096);
                        if (bytesRead != -1) {
                            // Write chunk to output stream
                            ((BufferedOutputStream) downloadTask.outputHolder.primary).write(buffer, 0, bytesRead);
                            task.downloadedBytes += bytesRead;

                            downloadTask.notifyProgress();
                            downloadTask.syncIfIntervalElapsed(downloadTask.outputHolder);

                            if (task.status == DownloadStatus.CANCELLED) {
                                cancelledFlag = true;
                                break;
                            }
                            if (task.status == DownloadStatus.PAUSED) {
                                downloadTask.flushAndSync(downloadTask.outputHolder);
                                pausedFlag = true;
                                break;
                            }
                        } else {
                            // End of stream — move output file to final destination
                            String targetPath = folder + File.separator + fileName;
                            Logger4.moveFile(downloadTask.filePath, targetPath);

                            completed = true;
                            if (downloadTask.syncEnabled) {
                                HashCache cache = factory.getCache();
                                int origin = downloadTask.config.retries;
                                cache.evictPartial(origin);
                            }
                            break;
                        }
                    }
                }
            } catch (IOException | IllegalAccessException e) {
                // Download error — drop a non-partial output file and report a connection error
                if (!downloadTask.syncEnabled) {
                    downloadTask.deleteOutputFile();
                }
                result = new CancellableTask2();
                result.connectionError = true;
            }
        } finally {
            // Runs on every exit, including early breaks before outputHolder was assigned, in
            // which case closeStreams receives null.
            downloadTask.closeStreams(downloadTask.outputHolder);
        }

        if (completed) {
            // Status is read again because another thread may cancel after the loop ends. A
            // cancelled request then gets no completion or pause callback.
            if (task.status != DownloadStatus.CANCELLED) {
                task.status = DownloadStatus.COMPLETED;
                // 0: completion callback
                ((ExecutorBundle) AppExecutors.getInstance().executors).callbackExecutor
                        .execute(new DownloadCallback(task, 0));
            }
        } else if (pausedFlag) {
            if (task.status != DownloadStatus.CANCELLED) {
                // 2: pause callback
                ((ExecutorBundle) AppExecutors.getInstance().executors).callbackExecutor
                        .execute(new DownloadCallback(task, 2));
            }
        } else if (result != null) {
            task.finish(result);
        } else if (!cancelledFlag) {
            task.finish(new CancellableTask2());
        }
    }
}
