/*
 * Parcelable creator that rebuilds RichEditText.TagSpan objects through the span's Parcel
 * constructor; newArray returns a typed array of nulls of the requested size.
 */
package com.landemex.android.IM.utils;

import android.os.Parcel;
import android.os.Parcelable;

   final class TagSpanCreator implements Parcelable.Creator<RichEditText.TagSpan> {

        TagSpanCreator() {
        }

        @Override
        public RichEditText.TagSpan createFromParcel(Parcel parcel) {
            return new RichEditText.TagSpan(parcel);
        }

        @Override
        public RichEditText.TagSpan[] newArray(int size) {
            return new RichEditText.TagSpan[size];
        }
    }
