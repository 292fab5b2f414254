package com.dralaNia.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    // The app's own folder for downloaded movies.
    public static File getDownloadDir(Context context) {
        File dir = new File(context.getFilesDir(), "movies");
        dir.mkdirs();
        return dir;
    }
}
