// Stand-in for the Aliyun player SDK 3.x Downloader (not served by any registry; the real one is native).
// Fetches the source url over HTTP into the save path on its own thread and reports start, progress,
// completion, stop and errors to the handler. Encrypted and m3u8 sources are saved as the bytes served.
package com.alivc.player.downloader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    private final IDownloadHandler handler;
    private String savePath;
    private String url;
    private volatile boolean stopped;
    private Thread thread;

    public Downloader(IDownloadHandler handler) {
        this.handler = handler;
    }

    public static void enableLog() {
    }

    public static void disableLog() {
    }

    public void setDownloadSourceKey(String key, int type, int index) {
    }

    public void setSaveM3u8Path(String key, String dir) {
        savePath = new File(dir, key + ".m3u8").getPath();
    }

    public void setSaveMp4Path(String path, String format) {
        savePath = path;
    }

    public int startDownloadMedia(String sourceUrl, int index) {
        url = sourceUrl;
        stopped = false;
        thread = new Thread(this::download);
        thread.start();
        return 0;
    }

    private void download() {
        handler.onInfo(13, url);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            long total = c.getContentLength();
            File out = new File(savePath);
            out.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                int last = -1;
                while ((n = in.read(buf)) > 0) {
                    if (stopped) {
                        handler.onInfo(14, url);
                        return;
                    }
                    os.write(buf, 0, n);
                    done += n;
                    int p = total > 0 ? (int) (done * 100 / total) : 0;
                    if (p != last) {
                        last = p;
                        handler.onProgress(0, new JSONObject().put("url", url).put("progress", p).toString());
                    }
                }
            }
            handler.onProgress(0, new JSONObject().put("url", url).put("progress", 100).toString());
            handler.onInfo(12, url);
        } catch (Exception e) {
            try {
                handler.onError(-1, new JSONObject().put("url", url).put("msg", String.valueOf(e.getMessage())).toString());
            } catch (JSONException ignored) {
            }
        }
    }

    public void stopDownloadMedia() {
        stopped = true;
        if (thread == null || !thread.isAlive()) handler.onInfo(14, url);
    }

    public void pauseDownloadMedia() {
        stopDownloadMedia();
    }

    public void resumeDownloadMedia() {
        startDownloadMedia(url, 0);
    }

    public void clearDownloadMedias() {
        stopped = true;
        if (savePath != null) new File(savePath).delete();
    }
}
