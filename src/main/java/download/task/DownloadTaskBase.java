/*
 * Abstract base for download tasks built from a source object. create chooses the subclass by the
 * source's runtime type, and subclasses implement start and stop. A task keeps the application
 * context through a weak reference, plus a PrepareCallback set with setListener.
 */
package download.task;

import android.content.Context;

import app.player.DownloadRequest;
import app.player.VidSource;
import app.player.VidStsSource;

import java.lang.ref.WeakReference;

/**
 * 下载基类
 */

public abstract class DownloadTaskBase {
    /**
     * 上下文
     */
    protected WeakReference<Context> contextRef;
    protected PrepareCallback listener;

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(PrepareCallback listener) {
        this.listener = listener;
    }

    /**
     * @param <T>     源的类型
     * @param context 上下文
     * @param source  源
     * @return 根据内容返回下载的DownloadTask
     */
    public static <T> DownloadTaskBase create(Context context, T source) {
        // A null source, or one of any type not listed below, returns null rather than throwing.
        if (source == null){
            return null;
        }
        // VidStsSource is tested first, so an object that is an instance of both source types
        // becomes a VidStsDownloadTask.
        if (source instanceof VidStsSource) {
            VidStsDownloadTask downloadTask = new VidStsDownloadTask(context, (VidStsSource)source);
            return downloadTask;
        } else if (source instanceof VidSource) {
            VidDownloadTask downloadTask = new VidDownloadTask(context, (VidSource)source);
            return downloadTask;
        } else if (source instanceof DownloadRequest) {
            UrlDownloadTask downloadTask =new UrlDownloadTask(context, (DownloadRequest)source);
            return downloadTask;
        } else {
            return null;
        }
    }
    DownloadTaskBase(Context context) {
        // Keeps the application context rather than the given one; a null context throws here.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public abstract void start();
    public abstract void stop();
}
