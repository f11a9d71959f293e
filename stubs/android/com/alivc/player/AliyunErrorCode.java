// Stand-in for the Aliyun player SDK 3.x error codes (not served by any registry): a code and a description each.
package com.alivc.player;

import android.content.Context;

public enum AliyunErrorCode {
    ALIVC_SUCCESS(0, "success"),
    ALIVC_ERR_INVALID_PARAM(4001, "invalid param"),
    ALIVC_ERR_AUTH_EXPIRED(4002, "auth expired"),
    ALIVC_ERR_NO_NETWORK(4003, "no network"),
    ALIVC_ERR_DATA_ERROR(4004, "data error"),
    ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR(4005, "server error"),
    ALIVC_ERROR_PLAYAUTH_PARSE_FAILED(4006, "play auth parse failed"),
    ALIVC_ERR_DOWNLOAD_NO_PERMISSION(4007, "download not allowed"),
    ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH(4008, "invalid save path"),
    ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE(4009, "no encrypt file"),
    ALIVC_ERR_DONWLOAD_NO_SPACE(4010, "no space"),
    ALIVC_ERR_DOWNLOAD_ALREADY_ADDED(4011, "already added");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription(Context context) {
        return description;
    }
}
