/*
 * A command-line entry point that posts a login form and prints the decrypted reply. main builds
 * the login URL and calls login. login encrypts the password with AesUtil.c, sends the form
 * synchronously with OkHttp, and passes the response body through AesUtil.a before printing it.
 */
package app.crypto;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class LoginClient {

    private static final String BASE_URL = "https://www.app-host.example";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void main(String[] args) {
        String loginUrl = BASE_URL + "/user/appLogin";
        String telephone = "10000000000";
        String password = "YOUR_PASSWORD";
        login(loginUrl, telephone, password);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void login(String url, String telephone, String password) {
        OkHttpClient client = new OkHttpClient();
        // Only the password is encrypted; the telephone goes in the form as plain text.
        FormBody requestBody = new FormBody.Builder()
                .add("telephone", telephone)
                .add("password", AesUtil.c(password))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        try {
            // execute() blocks until the reply arrives, so on Android this must not run on the
            // main thread.
            Response response = client.newCall(request).execute();
            // A non-2xx status only prints the code; the body is still read and decrypted below.
            if (!response.isSuccessful()) {
                print(response.code());
            }

            // string() reads the whole body into memory and can be called only once per response.
            String s = AesUtil.a(response.body().string());
            print(s);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void print(Object content) {
        System.out.println(content);
    }

}
