/*
 * Stores the given list as is; it is not copied.
 */
package com.landemex.android.IM.utils.keyboard.data;

import java.util.List;

/**
 * 一组表情
 */
public class EmoticonSet<T> {
    private final List<T> emoticons;

    public EmoticonSet(List<T> emoticons) {
        this.emoticons = emoticons;
    }
}
