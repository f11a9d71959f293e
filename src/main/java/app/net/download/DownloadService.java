package app.net.download;

import l.Call;
import l.c.f_2;
import l.c.w;
import l.c.x;

import okhttp3.ResponseBody;

public interface DownloadService {
    @f_2
    @w
    Call<ResponseBody> downloadFile(@x String fileUrl);
}
