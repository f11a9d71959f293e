package com.landemex.android.IM.utils.keyboard.util.image;

/**
 * 表情图标的来源
 */
public class ImageSource {
    public enum Scheme {
        FILE("file://"), DRAWABLE("drawable://");

        private final String prefix;

        Scheme(String prefix) {
            this.prefix = prefix;
        }

        public String toUri(String path) {
            return prefix + path;
        }
    }
}
