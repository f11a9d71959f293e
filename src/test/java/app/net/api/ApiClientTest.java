/*
 * Exercises the app's API layer: a comment posted through ApiClient to the test server and read
 * back, and JsonConverterFactory's handling of response envelopes with code, msg, data and an
 * encrypt flag. Requests report through into, which keeps the last value received. The converter
 * cases call convert directly, with no network involved.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.landemex.android.JobTestBase;
import com.landemex.android.Utils.GsonBean.AddVideoCommentBean;
import com.landemex.android.Utils.GsonBean.NormalBean;
import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.landemex.android.Utils.Utility.CryptoUtil;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The API layer: a request through ApiClient, and the envelope rules of JsonConverterFactory. */
public class ApiClientTest extends JobTestBase {

    static <T> Observer<T> into(AtomicReference<T> ref) {
        return new Observer<T>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(T t) { ref.set(t); }
            // An error is rethrown as an AssertionError rather than passed over silently.
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        };
    }

    @Test
    public void commentIsStoredAndListed() {
        logIn("13800000001", "123456");
        AtomicReference<AddVideoCommentBean> added = new AtomicReference<>();
        ApiClient.getInstance().addVideoComment(into(added), "101", "讲得清楚");
        await(() -> added.get() != null);
        // Code 1 is the envelope's success code, as in the converter cases below.
        assertEquals("1", added.get().getCode());

        AtomicReference<VideoCommentBean> list = new AtomicReference<>();
        ApiClient.getInstance().getVideoComments(into(list), "101");
        await(() -> list.get() != null);
        assertEquals("讲得清楚", list.get().getData().get(0).getVideoComment());
    }

    @SuppressWarnings("unchecked")
    private static NormalBean convert(String body) throws Exception {
        // Builds the response converter for NormalBean straight from the factory, with no
        // annotations and no Retrofit instance.
        Converter<ResponseBody, ?> c = JsonConverterFactory.create()
                .responseBodyConverter(NormalBean.class, new Annotation[0], null);
        return (NormalBean) c.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void encryptedEnvelopeIsDecrypted() throws Exception {
        // The data is encrypted with the same CryptoUtil the converter decrypts with, so no fixed
        // ciphertext is needed.
        String data = CryptoUtil.encryptText("{\"vID\":\"101\"}");
        NormalBean bean = convert("{\"code\":\"1\",\"msg\":\"success\",\"data\":\"" + data + "\",\"encrypt\":\"1\"}");
        // Decrypted data that is a JSON object comes back parsed as a map.
        assertEquals("101", ((java.util.Map<?, ?>) bean.getData()).get("vID"));

        String msg = CryptoUtil.encryptText("余额不足");
        // With code -1 the encrypted msg is decrypted and the data becomes null.
        NormalBean failed = convert("{\"code\":\"-1\",\"msg\":\"" + msg + "\",\"data\":\"x\",\"encrypt\":\"1\"}");
        assertEquals("余额不足", failed.getMsg());
        assertNull(failed.getData());

        // Quotes and a backslash must survive encryption and decryption, in data and in msg alike.
        String quoted = CryptoUtil.encryptText("他说\"好\" C:\\课件");
        assertEquals("他说\"好\" C:\\课件", convert("{\"code\":\"1\",\"msg\":\"success\",\"data\":\"" + quoted + "\",\"encrypt\":\"1\"}").getData());
        assertEquals("他说\"好\" C:\\课件", convert("{\"code\":\"-1\",\"msg\":\"" + quoted + "\",\"data\":\"x\",\"encrypt\":\"1\"}").getMsg());
    }

    @Test
    public void plainFailureDropsItsData() throws Exception {
        // Without encryption the same rules hold: a failure keeps its msg and loses its data, and
        // a success keeps its data.
        NormalBean failed = convert("{\"code\":\"-1\",\"msg\":\"error\",\"data\":\"x\",\"encrypt\":\"0\"}");
        assertEquals("error", failed.getMsg());
        assertNull(failed.getData());
        assertEquals("ok", convert("{\"code\":\"1\",\"msg\":\"success\",\"data\":\"ok\",\"encrypt\":\"0\"}").getData());
    }
}
