/*
 * Defines the download error constants, each pairing a numeric code from 100 to 109 with a string
 * resource ID. fromCode maps a number back to one of these shared instances, and getMessage turns
 * the resource ID into localized text using the given Context. Because every lookup returns the
 * same static objects, identity comparison works between them.
 */
package download.task;

import android.content.Context;

import app.player.PlayerResources;

/**
 * 错误码
 */

public class DownloadErrorCode {
    /**
     * 下载取消
     */
    public static final DownloadErrorCode STOPPED = new DownloadErrorCode(100, PlayerResources.StringIds.download_error_stopped);

    /**
     * 未知错误
     */
    public static final DownloadErrorCode UNKNOWN = new DownloadErrorCode(101,PlayerResources.StringIds.download_error_unkown);

    /**
     * 源文件打不开
     */
    public static final DownloadErrorCode SOURCE_OPEN_FAILED = new DownloadErrorCode(102,PlayerResources.StringIds.download_error_source_open_fail);

    /**
     * 目标文件打不开
     */
    public static final DownloadErrorCode DEST_OPEN_FAILED = new DownloadErrorCode(103,PlayerResources.StringIds.download_error_dest_open_fail);

    /**
     * 写入文件时，磁盘已满
     */
    public static final DownloadErrorCode DISK_FULL = new DownloadErrorCode(104,PlayerResources.StringIds.download_error_disk_full);

    /**
     * 无效url
     */
    public static final DownloadErrorCode URL_SIZE = new DownloadErrorCode(105,PlayerResources.StringIds.download_error_url_size);

    /**
     * 下载服务初始化失败
     */
    public static final DownloadErrorCode CURL_INIT = new DownloadErrorCode(106,PlayerResources.StringIds.download_error_curl_init);

    /**
     * 下载创建失败
     */
    public static final DownloadErrorCode CURL_DOWNLOAD = new DownloadErrorCode(107,PlayerResources.StringIds.download_error_curl_download);

    /**
     * 下载配置失败
     */
    public static final DownloadErrorCode CURL_OPT = new DownloadErrorCode(108, PlayerResources.StringIds.download_error_curl_opt);

    /**
     * invalid_secret_image
     */
    public static final DownloadErrorCode INVALID_SECRET_IMAGE = new DownloadErrorCode(109, PlayerResources.StringIds.download_error_invalid_secret_image);

    /**
     * 错误码
     */
    private int code;
    /**
     * 国际化字串描述
     */
    private int messageResId;

    /**
     * 构造方法
     *
     * @param code 错误码
     * @param messageResId  错误码描述国际化ID
     */
    DownloadErrorCode(int code, int messageResId) {
        // The constructor is package-private, so new codes can only be defined inside this
        // package.
        this.code = code;
        this.messageResId = messageResId;
    }

    /**
     * @return int 获取错误码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取错误码描述，国际化适配用
     *
     * @param context  上下文
     * @return 返回描述
     */
    public String getMessage(Context context) {
        // A null context gives a null message instead of an exception.
        if (context == null) {
            return null;
        }
        return context.getResources().getString(messageResId);
    }

    /**
     * 通过错误码查找对应的错误
     *
     * @param code 错误码
     * @return 错误类型
     */
    public static DownloadErrorCode fromCode(int code) {
        // Any code outside 100 to 109 falls back to UNKNOWN, e.g. fromCode(42) returns the same
        // instance as fromCode(101).
        switch (code) {
            case 100:
                return STOPPED;
            case 101:
                return UNKNOWN;
            case 102:
                return SOURCE_OPEN_FAILED;
            case 103:
                return DEST_OPEN_FAILED;
            case 104:
                return DISK_FULL;
            case 105:
                return URL_SIZE;
            case 106:
                return CURL_INIT;
            case 107:
                return CURL_DOWNLOAD;
            case 108:
                return CURL_OPT;
            case 109:
                return INVALID_SECRET_IMAGE;
            default:
                return UNKNOWN;
        }
    }

}
