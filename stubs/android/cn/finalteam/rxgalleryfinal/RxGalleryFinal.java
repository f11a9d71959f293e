// Stand-in for RxGalleryFinal 1.1 (not served by any registry): the picker's builder; openGallery() opens MediaActivity,
// which hands the chosen file(s) to the subscriber (no thumbnails, no cropping: a crop returns the chosen image).
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;
import com.yalantis.ucrop.model.AspectRatio;

public class RxGalleryFinal {
    // The picker MediaActivity serves.
    public static RxGalleryFinal current;
    private final Context context;
    public boolean video, multiple, crop;
    public int maxSize = 1;
    public RxBusResultDisposable subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        video = false;
        return this;
    }

    public RxGalleryFinal video() {
        video = true;
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    /**
     * Both arguments are ignored in this stub, unlike RxGalleryFinal, which passes the aspect
     * ratios on to its cropper.
     */
    public RxGalleryFinal cropAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
        return this;
    }

    /**
     * The loader type is ignored here; RxGalleryFinal uses it to load thumbnails.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        current = this;
        context.startActivity(new Intent(context, MediaActivity.class));
    }
}
