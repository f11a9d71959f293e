// Stand-in for the VOD SDK's event reporting to the vendor's log service (no registry serves it): records nothing.
package app.vod.sdk.report;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import java.util.List;

public class EventReporter {
    public static class StatParam {
        public boolean encrypted;
        public String quality;
        public boolean started;
    }

    public static class ErrorParam {
        public int code;
        public String message;
    }

    public static void reportPrepare(AlivcEventPublicParam param) {
    }

    public static void reportDownloadList(List<String> qualities, AlivcEventPublicParam param) {
    }

    public static void reportStart(StatParam stat, AlivcEventPublicParam param) {
    }

    public static void reportStop(AlivcEventPublicParam param) {
    }

    public static void reportComplete(AlivcEventPublicParam param) {
    }

    public static void reportDelete(boolean completed, AlivcEventPublicParam param) {
    }

    public static void reportError(ErrorParam error, AlivcEventPublicParam param) {
    }
}
