/*
 * Holds id, name and profile_image_url as strings and is Serializable, so it can be written with
 * standard Java object streams.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;

public class WeiboInfoBean implements Serializable {

    private String id;
    private String name;
    private String profile_image_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
