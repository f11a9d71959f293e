/*
 * Base class for a request that runs its work on a new thread and reports back on the main thread.
 * execute() starts runInBackground; the subclass calls notifySuccess or notifyError, which post to
 * one static main-looper Handler. cancel() sets wantStop and then calls stopInner, so background
 * code can poll the flag.
 */
package app.vod.core.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * A request run on its own thread by execute(). The subclass ends runInBackground with one
 * notifySuccess or notifyError; the callback gets it on the main thread.
 */
public abstract class HttpRequestTask {
    /**
     * Static, so all tasks share one Handler bound to the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected volatile boolean wantStop = false;
    private final HttpRequestCallback callback;
    protected Map<String, String> params;

    public HttpRequestTask(Context context, HttpRequestCallback callback) {
        this.callback = callback;
    }

    public interface HttpRequestCallback<T> {
        void onSuccess(T data, String requestId);

        void onError(int code, String msg, String requestId);
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void execute() {
        // Each call starts a fresh thread, so calling execute() twice runs the work twice.
        new Thread(this::runInBackground).start();
    }

    public void cancel() {
        // The flag is raised before stopInner, so code that stopInner interrupts can already see
        // wantStop as true.
        wantStop = true;
        stopInner();
    }

    protected abstract void runInBackground();

    protected abstract void stopInner();

    @SuppressWarnings("unchecked")
    protected void notifySuccess(Object data, String requestId) {
        if (callback != null) {
            // With a null callback the result is silently dropped.
            mainHandler.post(() -> callback.onSuccess(data, requestId));
        }
    }

    protected void notifyError(int code, String msg, String requestId) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(code, msg, requestId));
        }
    }
}
