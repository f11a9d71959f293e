/*
 * Converts between dp and pixels and reads display metrics through a lazily created singleton that
 * holds the application context. Conversions round to nearest by adding 0.5 before the cast to
 * int, and two methods scale against a 480px design width.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;

public class ScreenUtil {

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static ScreenUtil instance;

    private Context context;

    private ScreenUtil(Context context){
        // Holding the application context keeps the singleton from referencing an Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenUtil getInstance(Context context){
        if(instance == null){
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    public int dpToPx(float dp){
        // Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int)(dp * getDensity(context) + 0.5);
    }

    public int dpToPx(int dp){
        return (int)((dp * getDensity(context)) + 0.5);
    }

    public int pxToDp(int px){
        // The inverse of dpToPx: 28 / 2.75 + 0.5 = 10.68, truncated to 10.
        return (int)((px / getDensity(context)) + 0.5);
    }

    public int pxToDp(float px){
        return (int)((px / getDensity(context)) + 0.5);
    }

    /**
     * Reads from the context argument, not the stored one.
     */
    public float getDensity(Context context){
        return context.getResources().getDisplayMetrics().density;
    }

    public int getScreenWidth(){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Screen width scaled against a 480px design width
    public int getWidthPercent(){
        int width = getScreenWidth() * 100 / 480;
        return width;

    }

    public float getXdpi(){
        return context.getResources().getDisplayMetrics().xdpi;
    }

    public float getYdpi(){
        return context.getResources().getDisplayMetrics().ydpi;
    }

    public int getDensityDpi(){
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public int designWidthToPx(int designW){
        // Multiplying before dividing keeps integer precision. Example: 240 on a 1080px-wide
        // screen gives 240 * 1080 / 480 = 540.
        return designW * getScreenWidth() / 480;
    }

}
