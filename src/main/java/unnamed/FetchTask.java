/*
 * Runs one of three loads chosen by kind. Kind 0 fetches an animation composition by URL: it tries
 * the file cache, then the network, and stores a successful result in the in-memory cache. Kind 1
 * hands the context, key and payload to CompositionParser.loadSync. Any other kind reads a work
 * spec's tags from WorkDatabase into a caller-supplied list and returns a second query's result.
 * The same three fields carry different data in each mode.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class FetchTask implements Callable {

    // 0: load an animation from cache or network, 1: load through CompositionParser, 2: collect work tags
    public final int kind;

    /**
     * A Context for kinds 0 and 1, a FontRepository for the tag-collecting kind.
     */
    public final Object first;

    /**
     * The URL for kinds 0 and 1, the work spec id for the tag-collecting kind.
     */
    public final String key;

    /**
     * The cache key string for kinds 0 and 1; for the tag-collecting kind, the ArrayList that call
     * fills.
     */
    public final Serializable payload;

    public FetchTask(int kind, Context context, String url, String network) {
        this.kind = kind;
        this.first = context;
        this.key = url;
        this.payload = network;
    }

    /**
     * This constructor always selects the tag-collecting mode.
     */
    public FetchTask(FontRepository repository, ArrayList tags, String value) {
        this.kind = 2;
        this.first = repository;
        this.payload = tags;
        this.key = value;

    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) first;
                String url = key;
                String cacheKey = (String) payload;

                // Lazily create the shared fetcher and its file cache
                TaggedHolder animationCache = AnimationNetwork.fetcher;
                // Double-checked creation: the unlocked read skips the lock once the fetcher
                // exists, and the re-read under the class lock stops two racing threads from each
                // creating one. The file cache is created the same way.
                if (animationCache == null) {
                    synchronized (TaggedHolder.class) {
                        animationCache = AnimationNetwork.fetcher;
                        if (animationCache == null) {
                            Context applicationContext = context.getApplicationContext();
                            AnimationFileCache fileCache = AnimationNetwork.fileCache;
                            if (fileCache == null) {
                                synchronized (AnimationFileCache.class) {
                                    fileCache = AnimationNetwork.fileCache;
                                    if (fileCache == null) {
                                        fileCache = new AnimationFileCache(new CacheDirProvider(applicationContext), 0);
                                        AnimationNetwork.fileCache = fileCache;
                                    }
                                }
                            }
                            animationCache = new TaggedHolder(fileCache, new UrlFetcher(5, false));
                            AnimationNetwork.fetcher = animationCache;
                        }
                    }
                }

                // Try the file cache first
                Composition cached = null;
                // A null cache key skips the file cache here and also the in-memory store at the
                // end, so each such call goes to the network.
                if (cacheKey != null) {
                    AnimationFileCache fileCache = (AnimationFileCache) animationCache.fileCache;
                    Pair pair = null;
                    try {
                        File file = fileCache.findCachedFile(url);
                        if (file != null) {
                            FileInputStream stream = new FileInputStream(file);
                            // The format follows the file extension: "a.zip" is read as ZIP,
                            // "a.gz" as GZIP, and any other name as plain JSON.
                            FileFormat format = file.getAbsolutePath().endsWith(".zip") ? FileFormat.ZIP
                                    : file.getAbsolutePath().endsWith(".gz") ? FileFormat.GZIP : FileFormat.JSON;
                            LogUtil.debug();
                            pair = new Pair<>(format, stream);
                        }
                    } catch (FileNotFoundException e) {
                        // A file that disappears between lookup and open counts as a cache miss.
                        pair = null;
                    }
                    if (pair != null) {
                        InputStream stream = (InputStream) pair.second;
                        CompositionResult parsed;
                        switch ((FileFormat) pair.first) {
                            case ZIP:
                                parsed = CompositionParser.parseZip(context, new ZipInputStream(stream), cacheKey);
                                break;
                            case GZIP:
                                try {
                                    parsed = CompositionParser.parseJson(new GZIPInputStream(stream), cacheKey);
                                } catch (IOException e) {
                                    parsed = new CompositionResult(e);
                                }
                                break;
                            default:
                                parsed = CompositionParser.parseJson(stream, cacheKey);
                                break;
                        }
                        // A failed parse leaves value null, so the code falls through to a network
                        // fetch.
                        cached = parsed.value;
                    }
                }

                CompositionResult result;
                if (cached == null) {
                    LogUtil.debug();
                    LogUtil.debug();
                    LottieFetchResult fetchResult = null;
                    try {

                        fetchResult = UrlFetcher.fetch(url);
                        HttpURLConnection connection = (HttpURLConnection) fetchResult.connection;

                        boolean successful = false;
                        try {
                            // Only 2xx codes count as success: 204 / 100 = 2 passes, while 304 /
                            // 100 = 3 fails. An IOException while reading the code also leaves it
                            // false.
                            successful = connection.getResponseCode() / 100 == 2;
                        } catch (IOException ignored) {
                        }

                        if (!successful) {
                            // A non-2xx response becomes a failed result carrying the fetcher's
                            // error message rather than an exception thrown to the caller.
                            result = new CompositionResult(new IllegalArgumentException(fetchResult.errorMessage()));
                        } else {
                            InputStream inputStream = connection.getInputStream();
                            result = animationCache.loadAnimation(context, url, inputStream, connection.getContentType(), cacheKey);
                            LogUtil.debug();
                        }
                    } catch (Exception e) {
                        // Any exception during the fetch or load is wrapped in a result, so call
                        // does not throw for network failures.
                        result = new CompositionResult(e);
                    } finally {
                        // The fetch result is closed in finally on every path; a failure to close
                        // is only logged.
                        if (fetchResult != null) {
                            try {
                                fetchResult.close();
                            } catch (IOException e) {
                                LogUtil.warning("LottieFetchResult close failed ", e);
                            }
                        }
                    }
                } else {
                    result = new CompositionResult(cached);
                }
                // Only results that hold a composition are stored in the in-memory cache.
                if (cacheKey != null && result.value != null) {
                    CompositionCache.instance.cache.put(cacheKey, result.value);
                }
                return result;
            }
            case 1:
                String network = (String) payload;

                return CompositionParser.loadSync((Context) first, key, network);
            default:
                FontRepository intercept = (FontRepository) first;
                ArrayList tags = (ArrayList) payload;
                String workSpecId = key;

                WorkDatabase workDatabase = intercept.workDatabase;
                ActionHelper processor = workDatabase.v();
                ArrayList ids = processor.getTagsForWorkSpec(workSpecId);
                // The tags are appended to the caller's list as a side effect. The returned value
                // is separate and comes from the query on the next line.
                tags.addAll(ids);
                return workDatabase.u().h(workSpecId);
        }


    }
}
