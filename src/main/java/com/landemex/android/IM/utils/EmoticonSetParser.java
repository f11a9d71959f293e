/*
 * Reads a text file into its lines, then prefixes each trimmed line with the folder path and
 * passes the results to KaomojiLoader.parseEntries under the FILE scheme, wrapping the returned
 * list in an EmoticonSet.
 */
package com.landemex.android.IM.utils;

import android.content.Context;

import com.landemex.android.IM.utils.keyboard.data.EmoticonEntity;
import com.landemex.android.IM.utils.keyboard.data.EmoticonSet;
import com.landemex.android.IM.utils.keyboard.util.image.ImageSource;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an unpacked emoticon list ("icon,content" per line) whose icons lie beside it.
 */
class EmoticonSetParser {
    final Context context;

    EmoticonSetParser(Context context) {
        this.context = context;
    }

    String[] parse(String filePath) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // A missing or unreadable file is not rethrown; the lines read before the failure are
            // returned, or an empty array if there were none.
            e.printStackTrace();
        }
        return lines.toArray(new String[0]);
    }

    EmoticonSet<EmoticonEntity> toEmoticonSet(String folder, String[] lines) {
        // One entry per line, so an empty file gives an empty array.
        String[] entries = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // e.g. folder "/data/emo" and line " a.png,x " give "/data/emo/a.png,x".
            entries[i] = folder + "/" + lines[i].trim();
        }
        return new EmoticonSet<>(KaomojiLoader.parseEntries(entries, ImageSource.Scheme.FILE));
    }
}
