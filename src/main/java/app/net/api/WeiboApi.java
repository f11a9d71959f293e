/*
 * A single shared Retrofit client for the Weibo API. The host comes from a system property, with a
 * default. The constructor builds one OkHttp client with a 3-second connect timeout and a
 * WeiboCookieJar that stores cookies in this instance's cache and persistor. It wraps that client
 * with Gson and RxJava 2 adapters. requestUserInfo sends the token and uid as a parameter map, and
 * subscribe3 runs the call on an IO thread and delivers results on the Android main thread.
 */
package app.net.api;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.landemex.android.Utils.GsonBean.WeiboInfoBean;
import com.landemex.android.Utils.Utility.LandemexApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class WeiboApi {

    /**
     * Read once when the class is loaded; it is also the prefix of the user-info URL below.
     */
    public static final String BASE_URL = System.getProperty("landemex.weiboHost", "https://api.weibo.com");
    private static final int TIMEOUT_SECONDS = 3;

    /**
     * Field initialisers run before the constructor body, so these exist when the cookie jar is
     * built.
     */
    CookieCache cookieCache = new SetCookieCache();
    CookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(LandemexApplication.getAppContext());

    private ApiService service;
    private OkHttpClient client;
    private Retrofit retrofit;

    /**
     * The holder class is loaded on the first getInstance, so creation is lazy and happens once.
     */
    private static class SingletonHolder {
        private static final WeiboApi INSTANCE = new WeiboApi();
    }

    private WeiboApi() {
        //创建okHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.cookieJar(new WeiboCookieJar(this, cookieCache, cookiePersistor));
        client = builder.build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static WeiboApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void requestUserInfo(Observer<WeiboInfoBean> observer, String token, String openid) {
        // The token goes under access_token and openid under uid; a null value is stored as null
        // in the map.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token);
        map.put("uid", openid);
        // Passes a full URL built from BASE_URL, so changing the host property changes this
        // request too.
        subscribe3(service.getWeiboInfo(BASE_URL + "/2/users/show.json", map), observer);
    }

    /**
     * Uses raw types, so the types are not checked here; the call runs on IO and results arrive on
     * the main thread.
     */
    private void subscribe3(Observable observable, Observer observer) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
