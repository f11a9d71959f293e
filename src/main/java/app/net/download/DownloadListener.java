/*
 * Callbacks for one download: start of writing, percent progress, finish with the file path, and
 * failure.
 */
package app.net.download;

public interface DownloadListener {
    //开始写入文件时触发
    void onStart();

    //下载成功时触发
    void onFinish(String filePath);

    //下载过程中触发
    void onProgress(int progress);

    //下载失败后触发
    void onError();
}
