// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): copies an assets folder to
// external storage on its own thread and reports the result on the main thread.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
    public interface Callback {
        void onSuccess();

        void onFailed(String error);
    }

    private final Context context;
    private Callback callback;

    private AssetCopier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AssetCopier get(Context context) {
        return new AssetCopier(context);
    }

    public AssetCopier copy(String assetDir, String destDir) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String error = null;
            try {
                File dest = new File(Environment.getExternalStorageDirectory(), destDir);
                dest.mkdirs();
                for (String name : context.getAssets().list(assetDir)) {
                    try (InputStream in = context.getAssets().open(assetDir + "/" + name);
                         OutputStream out = new FileOutputStream(new File(dest, name))) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                }
            } catch (IOException e) {
                error = e.getMessage();
            }
            String result = error;
            main.post(() -> {
                if (callback == null) return;
                if (result == null) callback.onSuccess(); else callback.onFailed(result);
            });
        }).start();
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
