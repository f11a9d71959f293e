/*
 * Static helpers for bitmaps. They render a view into a bitmap, decode a file or resource, and
 * wrap a bitmap as a drawable. Resources always come from the application context.
 */
package com.xieyangzhe.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.landemex.android.Utils.Utility.LandemexApplication;

import java.io.File;

public class BitmapUtils {

    public static Bitmap viewToBitmap(View view) {
        // Bitmap.createBitmap throws for a zero width or height, so the view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Whatever the view draws now, including children, lands in the bitmap at its own size.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap decodeFile(File file) {
        // BitmapFactory returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath());
    }

    public static Bitmap decodeResource(int resId) {
        return BitmapFactory.decodeResource(LandemexApplication.getAppContext().getResources(), resId);
    }

    public static BitmapDrawable toDrawable(Bitmap bitmap) {
        // Using the application's resources gives the drawable that context's display density.
        return new BitmapDrawable(LandemexApplication.getAppContext().getResources(), bitmap);
    }
}
