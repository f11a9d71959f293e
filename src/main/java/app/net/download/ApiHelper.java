/*
 * Builds an OkHttp client with connect, read and write timeouts in seconds, and builds a Retrofit
 * on that client when setBaseUrl is called. create must come after setBaseUrl, because retrofit is
 * null until then. No converter factories are added, so services rely on Retrofit's built-in types
 * such as ResponseBody.
 */
package app.net.download;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public class ApiHelper {

    private static final String TAG = "ApiHelper";
    private static ApiHelper instance;
    private OkHttpClient client;
    private Retrofit retrofit;

    private ApiHelper() {
        this(30, 30, 30);
    }

    /**
     * The shared instance is created on first use with 30 seconds for each timeout.
     */
    public static ApiHelper getInstance() {
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }

    public ApiHelper(int connectTimeOut, int readTimeOut, int writeTimeOut) {
        //创建okHttpClient
        client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Replaces the Retrofit on every call, so each create uses the base URL given most recently.
     */
    public ApiHelper setBaseUrl(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build();
        return this;
    }

    public <T> T create(Class<T> service) {
        return this.retrofit.create(service);
    }
}
