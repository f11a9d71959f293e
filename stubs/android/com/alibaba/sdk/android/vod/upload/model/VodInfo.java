// Stand-in for the Aliyun VOD upload SDK (not served by any registry): title and description sent with a file.
// Processing, watermark and priority are options of the vendor's cloud and are not sent.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsProcess(Boolean process) {
    }

    public void setIsShowWaterMark(Boolean show) {
    }

    public void setPriority(Integer priority) {
    }
}
