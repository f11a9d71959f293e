// Stand-in for Aliyun's client report parameters (not served by any registry): holds the values; nothing is reported.
package com.aliyun.clientinforeport;

import android.content.Context;

public class AlivcEventPublicParam {
    public enum VideoType {
        vod
    }

    public AlivcEventPublicParam(Context context) {
    }

    public void setAppVersion(String v) {
    }

    public void setLogStore(String v) {
    }

    public void setModule(String v) {
    }

    public void setProduct(String v) {
    }

    public void setSubModule(String v) {
    }

    public void setVideoType(VideoType v) {
    }

    public void setVideoUrl(String v) {
    }
}
