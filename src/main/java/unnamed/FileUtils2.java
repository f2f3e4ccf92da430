/*
 * Static file-system helpers for copying, testing, creating and deleting files and directories,
 * plus an instance method for the app's internal files path. Recursive deletion lives in
 * deleteDirectory, which several wrappers call under other names. copyFile copies through
 * FileChannel.transferTo and closes both streams through closeQuietly. Most methods report failure
 * as a false or null return.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;

public final class FileUtils2 {
    public final Context context;

    public FileUtils2(Context context) {
        this.context = context;
    }

    /** A length typed in dp, in pixels of this screen (rounded). */
    public static int scaleValue(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** Writes a debug line to the log under the tag. */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Needs the context given to the constructor.
     */
    public final String getInternalFilesPath() {
        return this.context.getFilesDir().getAbsolutePath();
    }

    public static boolean copyFile(String srcFilePath, String destFilePath) {
        File srcFile = new File(srcFilePath);
        // A directory or missing source returns false without touching the destination.
        if (!srcFile.isFile()) {
            return false;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean copied = true;

        try {
            fis = new FileInputStream(srcFile);
            // An existing destination file is truncated and overwritten.
            fos = new FileOutputStream(new File(destFilePath));
            FileChannel inChannel = fis.getChannel();
            FileChannel outChannel = fos.getChannel();
            inChannel.transferTo(0L, inChannel.size(), outChannel);
        } catch (Exception e) {
            // Any failure, including a missing destination folder, yields false; both streams are
            // closed either way.
            copied = false;
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }

        return copied;
    }


    public static boolean fileExists(String filePath) {

        return (new File(filePath)).exists();

    }

    public static boolean deleteFile(String filePath) {

        return (new File(filePath)).delete();

    }

    public static List listChildFiles(String dirPath) {

        File[] childFiles = (new File(dirPath)).listFiles();

        // listFiles gives null when the path is not a directory or cannot be read, and that null
        // is passed through.
        return childFiles != null ? Arrays.asList(childFiles) : null;
    }

    public static boolean deleteDirectory(String dirPath) {

        File dir = new File(dirPath);

        if (dir.exists()) {

            File[] filesArray = dir.listFiles();
            // A null listing means the path is not a readable directory, so it is deleted as a
            // single file.
            if (filesArray == null) {
                return dir.delete();
            }

            for (int index = 0; index < filesArray.length; ++index) {
                if (filesArray[index].isDirectory()) {
                    // Results of nested deletes are ignored; a leftover child makes the final
                    // delete of this directory return false.
                    deleteDirectory(filesArray[index].getAbsolutePath());
                } else {
                    filesArray[index].delete();
                }
            }
        }

        // A path that did not exist also returns false here.
        return dir.delete();

    }

    public static boolean pathExists(String path) {

        File f = new File(path);
        return f.exists();

    }

    public static boolean createDirectory(String folderPath) {

        File f = new File(folderPath);
        // An existing path, even an existing directory, returns false; prepareDirectory treats an
        // existing folder as success.
        return f.exists() ? false : f.mkdirs();

    }

    /** Same as {@link #createDirectory(String)}. */
    public static boolean createFolder(String folderPath) {
        return createDirectory(folderPath);
    }

    /** Makes sure the folder exists (creates it with its parents when missing). */
    public static boolean prepareDirectory(String folderPath) {
        File f = new File(folderPath);
        return f.isDirectory() || f.mkdirs();
    }

    /** Deletes the folder with everything in it; callers create it again when needed. */
    public static boolean clearDirectory(String folderPath) {
        return deleteDirectory(folderPath);
    }

    /** Same as {@link #clearDirectory(String)}. */
    public static boolean clearFolder(String folderPath) {
        return deleteDirectory(folderPath);
    }

    /** Empties the folder: deletes it with its contents and creates it again. */
    public static boolean resetDirectory(String folderPath) {
        deleteDirectory(folderPath);
        // Returns false if the old folder could not be removed, since mkdirs fails when the folder
        // already exists.
        return new File(folderPath).mkdirs();
    }

    /**
     * Empties the app's cache directory (temporary export and crop files); the directory itself
     * stays. Does nothing before the app context is known.
     */
    public static void clearCache() {
        Context context = TaggedHolder2.appContext;
        if (context == null || context.getCacheDir() == null) {
            return;
        }
        File[] children = context.getCacheDir().listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDirectory(child.getAbsolutePath());
            } else {
                child.delete();
            }
        }
    }

    /**
     * Ignores null and swallows any IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {

        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }

    }
}
