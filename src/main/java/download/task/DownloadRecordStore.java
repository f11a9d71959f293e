/*
 * Persists download items as a JSON array in downloads.json inside a save directory, so the list
 * survives restarts. Every change reads the whole file and drops the record with the same vid,
 * quality, format and encryption mode. It then writes the whole array to a temporary file, which
 * is renamed over the file. loadItems rebuilds items from the records and turns any state other
 * than Complete into Stop. A missing or unreadable file reads as an empty array, so the first save
 * starts a new list.
 */
package download.task;

import app.vod.download.DownloadItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the download items of a save directory in a JSON file there, one record per vid,
 * quality, format and encryption mode.
 */
public class DownloadRecordStore {
    private static final String FILE = "downloads.json";
    private final File file;

    public DownloadRecordStore(String saveDir) {
        file = new File(saveDir, FILE);
    }

    public synchronized List<DownloadItem> loadItems() {
        List<DownloadItem> items = new ArrayList<>();
        JSONArray array = read(file);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            DownloadItem item = new DownloadItem();
            item.setVid(o.optString("vid"));
            item.setQuality(o.optString("quality"));
            item.setFormat(o.optString("format"));
            item.setEncryptionMode(o.optInt("encryption"));
            item.setTitle(o.optString("title"));
            item.setPlayAuth(o.optString("playAuth"));
            item.setUrl(o.optString("url"));
            item.setFilePath(o.optString("filePath"));
            item.setFileSize(o.optInt("fileSize"));
            item.setProgress(o.optInt("progress"));
            item.setIndex(o.optInt("index"));
            // A record without a state reads as Stop; a state name that is not a constant of the
            // enum makes valueOf throw.
            DownloadItem.DownloadItemState state = DownloadItem.DownloadItemState.valueOf(o.optString("state", "Stop"));
            // A download that was running when the app ended is stopped now.
            item.setState(state == DownloadItem.DownloadItemState.Complete ? state : DownloadItem.DownloadItemState.Stop);
            items.add(item);
        }
        return items;
    }

    public synchronized void save(DownloadItem item) {
        // Removing the old record first keeps one record per key: saving an item again replaces
        // it, and the new record goes to the end of the array.
        JSONArray array = without(read(file), item);
        try {
            array.put(new JSONObject()
                    .put("vid", item.getVid())
                    .put("quality", item.getQuality())
                    .put("format", item.getFormat())
                    .put("encryption", item.getEncryptionMode())
                    .put("title", item.getTitle())
                    .put("playAuth", item.getPlayAuth())
                    .put("url", item.getUrl())
                    .put("filePath", item.getFilePath())
                    .put("fileSize", item.getFileSize())
                    .put("progress", item.getProgress())
                    .put("index", item.getIndex())
                    .put("state", item.getState().name()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        write(file, array);
    }

    /**
     * Drops the item's record and its downloaded file.
     */
    public static synchronized void removeItem(DownloadItem item, String saveDir) {
        File f = new File(saveDir, FILE);
        write(f, without(read(f), item));
        if (item.getFilePath() != null) {
            new File(item.getFilePath()).delete();
        }
    }

    private static JSONArray without(JSONArray array, DownloadItem item) {
        JSONArray rest = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Two records are the same only when all four key fields match; title, url, progress
            // and the rest are ignored, so an item with a changed title still replaces its old
            // record.
            boolean same = o.optString("vid").equals(item.getVid())
                    && o.optString("quality").equals(String.valueOf(item.getQuality()))
                    && o.optString("format").equals(String.valueOf(item.getFormat()))
                    && o.optInt("encryption") == item.getEncryptionMode();
            if (!same) {
                rest.put(o);
            }
        }
        return rest;
    }

    private static JSONArray read(File f) {
        if (!f.exists()) {
            return new JSONArray();
        }
        // Reads the whole file into memory and decodes it as UTF-8, the encoding write uses.
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return new JSONArray(new String(data, "UTF-8"));
        } catch (IOException | JSONException e) {
            // A file that cannot be read or parsed yields an empty array, so the next save
            // rewrites it holding just that item.
            return new JSONArray();
        }
    }

    private static synchronized void write(File f, JSONArray array) {
        File tmp = new File(f.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(array.toString().getBytes("UTF-8"));
            // sync forces the bytes to the device before the rename, so the renamed file holds the
            // complete array.
            out.getFD().sync();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // If renameTo fails, the old file stays as it was and the temporary file is left beside
        // it.
        if (!tmp.renameTo(f)) {
            throw new IllegalStateException("Cannot replace " + f);
        }
    }
}
