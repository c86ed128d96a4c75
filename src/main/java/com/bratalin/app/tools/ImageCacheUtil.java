package com.bratalin.app.tools;

import android.content.Context;

import java.io.File;

/**
 * Deletes the image loaders' disk caches under the app's cache directory.
 */
public class ImageCacheUtil {

    public static void clearFullImageCache(Context context) {
        // Clears both loaders' folders. A folder that does not exist counts as done.
        deleteDir(new File(context.getCacheDir(), "glide"));
        deleteDir(new File(context.getCacheDir(), "picasso"));
    }

    /**
     * Deletes the file, or the directory with everything in it; true when it is gone.
     */
    public static boolean deleteDir(File dir) {
        // Null for a plain file or a missing path, which is where the recursion stops.
        File[] children = dir.listFiles();
        if (children != null)
            for (File child : children)
                deleteDir(child);
        // A path that was already gone also counts as deleted.
        return dir.delete() || !dir.exists();
    }
}
