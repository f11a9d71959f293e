/*
 * A single shared Retrofit client for the WeChat API. The host comes from a system property, with
 * a default. The constructor builds one OkHttp client with a 3-second connect timeout and a
 * WechatCookieJar that stores cookies in this instance's cache and persistor. It wraps that client
 * with Gson and RxJava 2 adapters. Each public call builds a query string, and subscribe2 runs the
 * resulting Observable on an IO thread and delivers results on the Android main thread.
 */
package app.net.api;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.landemex.android.Utils.GsonBean.WechatAuthBean;
import com.landemex.android.Utils.GsonBean.WechatInfoBean;
import com.landemex.android.Utils.Utility.LandemexApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class WechatApi {

    /**
     * Read once when the class is loaded; changing the property later has no effect.
     */
    public static final String BASE_URL = System.getProperty("landemex.wechatHost", "https://api.weixin.qq.com");
    /**
     * Only the connect timeout is set; read and write keep OkHttp's defaults.
     */
    private static final int TIMEOUT_SECONDS = 3;

    /**
     * Field initialisers run before the constructor body, so these exist when the cookie jar is
     * built.
     */
    CookieCache cookieCache = new SetCookieCache();
    /**
     * Needs the application context, which must be available before the first getInstance.
     */
    CookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(LandemexApplication.getAppContext());

    private ApiService service;
    private OkHttpClient client;
    private Retrofit retrofit;

    /**
     * The holder class is loaded on the first getInstance, which makes creation lazy and, through
     * class initialisation, done only once.
     */
    private static class SingletonHolder {
        private static final WechatApi INSTANCE = new WechatApi();
    }

    private WechatApi() {
        //创建okHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // The jar gets this instance and saves cookies into the two fields above.
        builder.cookieJar(new WechatCookieJar(this, cookieCache, cookiePersistor));
        client = builder.build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static WechatApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void requestAccessToken(Observer<WechatAuthBean> observer, String code) {
        // For example, code "abc" gives "abc&grant_type=authorization_code"; a null code is
        // written as "null".
        String params = "" + code + "&grant_type=authorization_code";
        subscribe2(service.getWechatAuth(params), observer);
    }

    public void requestUserInfo(Observer<WechatInfoBean> observer, String token, String openid) {
        // For example, token "t" and openid "o" give "t&openid=o".
        String params = "" + token + "&openid=" + openid;
        subscribe2(service.getWechatInfo(params), observer);
    }

    /**
     * Uses raw types, so the Observable and Observer element types are not checked against each
     * other here.
     */
    private void subscribe2(Observable observable, Observer observer) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
