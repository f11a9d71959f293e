/*
 * Static helpers that build EmoticonEntity lists from a map, from "name,content" lines and from
 * the "kaomoji" asset read one entry per line, and load an EmoticonSet from a file that is
 * unpacked from an asset into a folder when missing. Read and unpack errors, and any exception
 * while parsing lines, are printed and give null.
 */
package com.landemex.android.IM.utils;

import android.content.Context;
import android.text.TextUtils;

import com.landemex.android.IM.utils.keyboard.data.EmoticonEntity;
import com.landemex.android.IM.utils.keyboard.data.EmoticonSet;
import com.landemex.android.IM.utils.keyboard.util.image.ImageSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class KaomojiLoader {
    public static ArrayList<EmoticonEntity> toEntryList(HashMap<String, Integer> map) {
        Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
        // An empty map gives null, not an empty list.
        if (!iterator.hasNext()) return null;
        ArrayList<EmoticonEntity> list = new ArrayList<EmoticonEntity>();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            EmoticonEntity entity = new EmoticonEntity();
            entity.setContent(key);
            // The key becomes the content and the integer value becomes the icon URI as text, so
            // 42 becomes "42".
            entity.setIconUri("" + value);
            list.add(entity);
        }
        return list;
    }

    public static ArrayList<EmoticonEntity> parseEntries(String[] lines, ImageSource.Scheme scheme) {
        try {
            ArrayList<EmoticonEntity> arrayList = new ArrayList<EmoticonEntity>();
            for (int i = 0; i < lines.length; ++i) {
                if (TextUtils.isEmpty(lines[i])) continue;
                String line = lines[i].trim().toString();
                // Exactly two parts are needed: "smile.png,:)" gives ["smile.png", ":)"], while
                // content holding a comma, or "a," whose trailing empty part split drops, is
                // skipped.
                String[] parts = line.split(",");
                if (parts == null || parts.length != 2) continue;
                String uri;
                if (scheme == ImageSource.Scheme.DRAWABLE) {
                    // For drawables the name is cut at its last dot, so "smile.png" becomes
                    // "smile" before toUri.
                    uri = parts[0].contains(".") ? scheme.toUri(parts[0].substring(0, parts[0].lastIndexOf("."))) : scheme.toUri(parts[0]);
                } else {
                    uri = scheme.toUri(parts[0]);
                }
                String content = parts[1];
                arrayList.add(new EmoticonEntity(uri, content));
            }
            return arrayList;
        }
        catch (Exception exception) {
            // Any exception discards the entries already parsed and yields null.
            exception.printStackTrace();
            return null;
        }
    }

    public static ArrayList<EmoticonEntity> readKaomojiAssets(Context context) {
        ArrayList<EmoticonEntity> arrayList = new ArrayList<EmoticonEntity>();
        try (InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("kaomoji"));
             BufferedReader reader = new BufferedReader(inputReader)) {
            do {
                String line;
                // Reading stops at end of stream; lines are trimmed, but blank lines still become
                // entries.
                if ((line = reader.readLine()) == null) return arrayList;
                arrayList.add(new EmoticonEntity(line.trim()));
            } while (true);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        }
    }

    public static EmoticonSet<EmoticonEntity> loadCachedEntries(Context context, String folder, String assetName, String fileName) {
        String filePath = folder + "/" + fileName;
        // Only the presence of folder/fileName decides whether the asset is unpacked, so an
        // existing file is reused as it is.
        if (!new File(filePath).exists()) {
            try {
                AssetUnpacker.unpack(context.getAssets().open(assetName), folder);
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                return null;
            }
        }
        EmoticonSetParser parser = new EmoticonSetParser(context);
        return parser.toEmoticonSet(folder, parser.parse(filePath));
    }
}
