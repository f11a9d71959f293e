/*
 * Downloads an image through Glide on an I/O thread and copies the cached file into a "landemex"
 * folder on external storage under a random name. On the main thread it then shows a snackbar with
 * an action that opens the file, and it asks the media scanner to index the file. The snackbar's
 * bottom margin comes from the navigation bar height of the top activity on the ActivityStack.
 * Errors anywhere in the chain are printed as stack traces.
 */
package com.landemex.android.Utils.Utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.landemex.android.R;
import com.xieyangzhe.utils.ActivityStack;
import com.xieyangzhe.utils.SnackbarUtils;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ImageSaver {

    @SuppressLint("CheckResult")
    public void saveImage(Context context, String url) {
        // get() blocks until the download finishes, which is why the work subscribes on the I/O
        // scheduler. Integer.MIN_VALUE for both sizes asks Glide for the source at its original
        // size.
        Observable.create((ObservableOnSubscribe<File>) e ->
                {
                    File file = Glide.with(context)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    e.onNext(file);
                    e.onComplete();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(imageFile -> {
                    File sdcard = Environment.getExternalStorageDirectory();
                    File landemex = new File(sdcard, "landemex");
                    if (!landemex.exists()) {
                        landemex.mkdirs();
                    }
                    // A random UUID with its dashes removed gives 32 hex characters. The .png
                    // extension is added whatever format was downloaded.
                    String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
                    File file = new File(landemex, fileName);
                    // A copy failure comes out as a RuntimeException, and the snackbar and media
                    // broadcast after it are skipped.
                    copyFile(imageFile, file);

                    // The height comes from the activity on top of the ActivityStack, while the
                    // snackbar below attaches to the passed context. Both must be Activities, or
                    // the casts throw ClassCastException.
                    int navigationBarHeight = getNavigationBarHeight((Context) ActivityStack.getTopActivity());

                    SnackbarUtils.with(((Activity) context).getWindow().getDecorView())
                            .setMessage("保存成功")
                            .setBgResource(R.color.colorAccent)
                            .setBottomMargin(navigationBarHeight)
                            .setDuration(0)
                            .setAction("查看", Color.parseColor("#FFFFFF"), view -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "image/*");
                                context.startActivity(intent);
                            })
                            .show();

                    // The scan broadcast lets gallery apps see the new file without waiting for a
                    // full rescan.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                }, Throwable::printStackTrace
        );
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1. Each stream is closed in its own try, so a
     * failure closing the input still lets the output close.
     */
    private void copyFile(File src, File dst) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int count;
            while ((count = inStream.read(buf)) > 0) {
                outStream.write(buf, 0, count);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when no navigation bar is found or the framework's navigation_bar_height dimension
     * can't be resolved.
     */
    private int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavigationBar((Activity) context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Looks through the decor view's direct children for a view whose resource entry name is
     * navigationBarBackground. Views without an id (-1) are skipped.
     */
    private boolean hasNavigationBar(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView != null) {
            for (int index = 0; index < rootView.getChildCount(); index++) {
                rootView.getChildAt(index).getContext().getPackageName();
                int viewId = rootView.getChildAt(index).getId();
                if (viewId != -1) {
                    String id = activity.getResources().getResourceEntryName(viewId);
                    if ("navigationBarBackground".equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
