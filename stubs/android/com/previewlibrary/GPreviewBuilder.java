// Stand-in for ZoomPreviewPicture 2.x (not served by any registry): starts the preview activity on the given images.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> className = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<?> className) {
        this.className = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_IMAGES, new ArrayList<Parcelable>(list));
        return this;
    }

    public GPreviewBuilder setSingleData(IThumbViewInfo info) {
        ArrayList<Parcelable> list = new ArrayList<>();
        list.add(info);
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_IMAGES, list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.KEY_POSITION, index);
        return this;
    }

    // true: a tap on the image closes the preview
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.KEY_SINGLE_FLING, singleFling);
        return this;
    }

    // The stand-in has no drag-to-close and shows no indicator, so these two only keep the call's shape.
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        intent.setClass(activity, className);
        activity.startActivity(intent);
    }

    public enum IndicatorType {
        Dot
    }
}
