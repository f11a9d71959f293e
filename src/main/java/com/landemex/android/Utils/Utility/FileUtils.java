package com.landemex.android.Utils.Utility;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** True when the directory exists or was made. */
    public static boolean ensureDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isFileExists(File file) {
        return file.exists();
    }

    /** True when a new empty file was made. */
    public static boolean createFile(File file) {
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
