/*
 * Mutable holder with setters only; any constructor that omits iconUri or content leaves that
 * field null.
 */
package com.landemex.android.IM.utils.keyboard.data;

/**
 * 一个表情：图标地址和它代表的文字
 */
public class EmoticonEntity {
    private String iconUri;
    private String content;

    public EmoticonEntity() {
    }

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
