/*
 * Extracts each entry of a zip stream under folder, keeping entry paths relative to it. Directory
 * entries are only created; file entries are copied through one shared 8 KB buffer. Each output
 * file is closed even when a write fails, and closing the ZipInputStream in the outer finally also
 * closes input.
 */
package com.landemex.android.IM.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 把 assets 里的 zip 解压到目录
 */
class AssetUnpacker {
    static void unpack(InputStream input, String folder) throws IOException {
        ZipInputStream zip = new ZipInputStream(input);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are created first because a file entry can come before its directory
                // entry, or have none at all.
                file.getParentFile().mkdirs();
                FileOutputStream output = new FileOutputStream(file);
                try {
                    int count;
                    // read reports the end of the current entry, not of the archive, so this loop
                    // stops once per entry.
                    while ((count = zip.read(buffer)) > 0) {
                        output.write(buffer, 0, count);
                    }
                } finally {
                    output.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
