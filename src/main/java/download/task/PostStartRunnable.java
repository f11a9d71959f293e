/*
 * Fires the task's start handler on the main thread, which sets the item to Start and notifies the
 * listener.
 */
package download.task;

class PostStartRunnable implements Runnable {
    final BaseDownloadTask task;
    final String url;
    PostStartRunnable(BaseDownloadTask downloadTask, String sourceUrl) {
        task = downloadTask;
        url = sourceUrl;
    }
    @Override
    public void run() {
        task.startListenerField.onStart(url);
    }
}
