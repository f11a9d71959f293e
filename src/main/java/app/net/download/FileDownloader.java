/*
 * Downloads a URL into a file under the external storage root. download takes the file name from
 * the URL's last path part, tries up to 10 numbered names when the file already exists, creates
 * the file and queues the call. DownloadCallback then starts a FileWriteThread, which calls
 * writeResponse to copy the body in 1 KB chunks and report progress. filePath and file carry the
 * chosen target from download to writeResponse, so one instance serves one download at a time.
 */
package app.net.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.landemex.android.Utils.Utility.FileUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class FileDownloader {

    private static final String storageDir = Environment.getExternalStorageDirectory() + "";
    /**
     * Kept after enqueue; no method shown here cancels it.
     */
    private Call<ResponseBody> call;
    protected DownloadService service;
    private String filePath;
    Thread writeThread;
    File file;

    public FileDownloader() {
        // Uses the shared ApiHelper, which is given a new base URL each time an instance is
        // created.
        if (service == null)
            service = ApiHelper.getInstance().setBaseUrl("").create(DownloadService.class);
    }

    public void download(String url, DownloadListener listener) {
        if (FileUtils.ensureDir(storageDir)) {
            // With no slash, or when the directory can't be ensured, filePath keeps its earlier
            // value: null on a new instance, and then nothing is downloaded and the listener is
            // never called.
            int startPos = url.lastIndexOf('/');
            if (startPos != -1) {
                // The name keeps its leading slash; for example, ".../a.apk" gives storage root +
                // "/a.apk".
                String fileName = url.substring(startPos);
                filePath = storageDir + fileName;
            }
        }
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
            String name = filePath.substring(filePath.lastIndexOf("") + 1);
            String dir = filePath.replace("" + name, "");
            int i = 1;
            // 文件已存在时换一个编号，最多尝试 10 次
            while (FileUtils.isFileExists(file)) {
                // The counter is used and then raised, so the candidates run from 1 to 10 before
                // the loop gives up.
                filePath = dir + "" + i++ + "" + name;
                file = new File(filePath);
                if (i > 10) {
                    break;
                }
            }
            // Fails when all 10 candidates exist or the file can't be created.
            if (FileUtils.isFileExists(file) || !FileUtils.createFile(file)) {
                listener.onError();
                return;
            }
            if (service == null) return;
            call = service.downloadFile(url);
            // Runs asynchronously; the file is written later on the writer thread.
            call.enqueue(new DownloadCallback(this, listener));
        }
    }

    /**
     * Runs on the writer thread, so every listener call comes from that thread. The response body
     * must not be null, which DownloadCallback checks first.
     */
    final void writeResponse(Response<ResponseBody> response, File file, DownloadListener listener) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        listener.onStart();

        is = response.body().byteStream();
        // contentLength is -1 when the server sends no length.
        final long total = response.body().contentLength();
        long sum = 0;
        try {
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // An unknown (-1) or zero length gives no progress; the finish comes after the loop.
                int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                //下载中回调进度
                listener.onProgress(progress);
                // Reaches 100 only once every byte is read; for example, with total 2048 the first
                // 1024 bytes give 50 and the next 1024 give 100, which calls onFinish.
                if (progress == 100) {
                    //下载完成
                    listener.onFinish(filePath);
                }
            }
            // With an unknown or zero length, onFinish comes once the stream ends.
            if (total <= 0) listener.onFinish(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed so a failed download leaves nothing behind.
            file.delete();
            listener.onError();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores one string in a private SharedPreferences file; commit writes it synchronously on the
     * calling thread.
     */
    public static void putPreference(String key, String val) {
        SharedPreferences sharedPreference = LandemexApplication.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(("" + key), val);
        editor.commit();
    }
}
