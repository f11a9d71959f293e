/*
 * An EditText with a nested TagSpan, a foreground colour span that also carries a tag string when
 * written to and read from a Parcel.
 */
package com.landemex.android.IM.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可插入标签（如 @某人）的输入框；标签是带颜色、可序列化的 TagSpan。
 */
public class RichEditText extends EditText {
    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class TagSpan extends ForegroundColorSpan {
        /**
         * Parcelable readers look up this static field to rebuild a TagSpan from a Parcel.
         */
        public static final Parcelable.Creator<TagSpan> CREATOR = new TagSpanCreator();
        final String tag;

        TagSpan(Parcel parcel) {
            super(parcel);
            tag = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass writes the colour first and tag follows; the Parcel constructor must
            // read them back in this same order.
            super.writeToParcel(dest, flags);
            dest.writeString(tag);
        }
    }
}
