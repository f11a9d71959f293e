/*
 * Builds one shared OkHttp and Retrofit stack and exposes one method per server endpoint; each
 * method fills form fields, a JSON body or multipart parts, then passes the Observable returned by
 * the ApiService proxy to execute. execute runs the call on the RxJava IO scheduler and delivers
 * the result to the caller's Observer on the Android main thread. Two pieces of session state are
 * read at call time: the token, which is loaded from AppPreferences when the singleton is built
 * and can later be replaced through setToken, and a deviceId, which stays empty until setDeviceId
 * runs. Many identifiers and page numbers go through CryptoUtil.encryptText before they are added,
 * while free text, codes and names are sent as given. Image uploads are compressed with Luban on
 * the calling thread before the request body is built.
 */
package app.net.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.landemex.android.Utils.GsonBean.AccountRecordBean;
import com.landemex.android.Utils.GsonBean.AddExpertBean;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.AddHotCommentBean;
import com.landemex.android.Utils.GsonBean.AddHotspotBean;
import com.landemex.android.Utils.GsonBean.AddHotspotHistoryBean;
import com.landemex.android.Utils.GsonBean.AddQuestionBean;
import com.landemex.android.Utils.GsonBean.AddVideoCommentBean;
import com.landemex.android.Utils.GsonBean.AddVideoHistoryBean;
import com.landemex.android.Utils.GsonBean.AdvanceSearchBean;
import com.landemex.android.Utils.GsonBean.AdvanceSearchTypeBean;
import com.landemex.android.Utils.GsonBean.AppLoginBean;
import com.landemex.android.Utils.GsonBean.ApplyExpertBean;
import com.landemex.android.Utils.GsonBean.CheckEncryptBean;
import com.landemex.android.Utils.GsonBean.ClaimPeopleBean;
import com.landemex.android.Utils.GsonBean.ClearHistoryBean;
import com.landemex.android.Utils.GsonBean.ClearHotHistoryBean;
import com.landemex.android.Utils.GsonBean.ClearHotspotBean;
import com.landemex.android.Utils.GsonBean.ClearRecordBean;
import com.landemex.android.Utils.GsonBean.ClearVideoBean;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.CollectionFolderBean;
import com.landemex.android.Utils.GsonBean.CompanyListBean;
import com.landemex.android.Utils.GsonBean.CorrectBean;
import com.landemex.android.Utils.GsonBean.CourseDetailBean;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.Utils.GsonBean.CourseItemBean;
import com.landemex.android.Utils.GsonBean.CourseItemNewBean;
import com.landemex.android.Utils.GsonBean.DailySignBean;
import com.landemex.android.Utils.GsonBean.DeleteCourseCollectBean;
import com.landemex.android.Utils.GsonBean.DeleteHistoryBean;
import com.landemex.android.Utils.GsonBean.DeleteHotCommentBean;
import com.landemex.android.Utils.GsonBean.DeleteHotHistoryBean;
import com.landemex.android.Utils.GsonBean.DeleteHotspotBean;
import com.landemex.android.Utils.GsonBean.DeleteRecordBean;
import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;
import com.landemex.android.Utils.GsonBean.DeleteVideoBean;
import com.landemex.android.Utils.GsonBean.DeleteVideoCommentBean;
import com.landemex.android.Utils.GsonBean.DoReviewVideoBean;
import com.landemex.android.Utils.GsonBean.EmailVerifyBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.GsonBean.ExpertDetailBean;
import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;
import com.landemex.android.Utils.GsonBean.ExpertHotspotBean;
import com.landemex.android.Utils.GsonBean.ExpertTeamBean;
import com.landemex.android.Utils.GsonBean.ExpertVideoBean;
import com.landemex.android.Utils.GsonBean.FmBean;
import com.landemex.android.Utils.GsonBean.FollowerListBean;
import com.landemex.android.Utils.GsonBean.FollowingListBean;
import com.landemex.android.Utils.GsonBean.ForwardBean;
import com.landemex.android.Utils.GsonBean.HotCommentBean;
import com.landemex.android.Utils.GsonBean.HotDetailBean;
import com.landemex.android.Utils.GsonBean.HotRecBean;
import com.landemex.android.Utils.GsonBean.HotspotCollectionBean;
import com.landemex.android.Utils.GsonBean.HotspotHistoryBean;
import com.landemex.android.Utils.GsonBean.HotspotItemBean;
import com.landemex.android.Utils.GsonBean.KeyWordBean;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.LivePushUrlBean;
import com.landemex.android.Utils.GsonBean.LiveStatus;
import com.landemex.android.Utils.GsonBean.LoginBean;
import com.landemex.android.Utils.GsonBean.LogoutBean;
import com.landemex.android.Utils.GsonBean.MsgBean;
import com.landemex.android.Utils.GsonBean.MyHotspotBean;
import com.landemex.android.Utils.GsonBean.NormalBean;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.Utils.GsonBean.PaidForwardPeopleBean;
import com.landemex.android.Utils.GsonBean.PaidShareBean;
import com.landemex.android.Utils.GsonBean.PaidViewBean;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.GsonBean.PeopleItemBean;
import com.landemex.android.Utils.GsonBean.PhoneLoginBean;
import com.landemex.android.Utils.GsonBean.PhoneLoginMsgBean;
import com.landemex.android.Utils.GsonBean.PhoneLoginNewBean;
import com.landemex.android.Utils.GsonBean.PhoneRegisterBean;
import com.landemex.android.Utils.GsonBean.PicVerifyBean;
import com.landemex.android.Utils.GsonBean.QuestionDetailBean;
import com.landemex.android.Utils.GsonBean.QuestionMsgBean;
import com.landemex.android.Utils.GsonBean.QuestionSelectedBean;
import com.landemex.android.Utils.GsonBean.ReReviewVieoBean;
import com.landemex.android.Utils.GsonBean.ReadAllBean;
import com.landemex.android.Utils.GsonBean.ReadNewsBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.GsonBean.RefreshVideoAuthBean;
import com.landemex.android.Utils.GsonBean.RegisterBean;
import com.landemex.android.Utils.GsonBean.RelativeVideoBean;
import com.landemex.android.Utils.GsonBean.SearchFilterBean;
import com.landemex.android.Utils.GsonBean.SearchHotBean;
import com.landemex.android.Utils.GsonBean.SearchHotNewBean;
import com.landemex.android.Utils.GsonBean.SearchPeopleBean;
import com.landemex.android.Utils.GsonBean.SearchPeopleNewBean;
import com.landemex.android.Utils.GsonBean.SearchRecBean;
import com.landemex.android.Utils.GsonBean.SearchRecommendBean;
import com.landemex.android.Utils.GsonBean.SearchRecordBean;
import com.landemex.android.Utils.GsonBean.SearchResourceBean;
import com.landemex.android.Utils.GsonBean.SearchVideoBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.GsonBean.SelectedCourseItemsBean;
import com.landemex.android.Utils.GsonBean.SelectedCourseItemsNewBean;
import com.landemex.android.Utils.GsonBean.SelectedExperteItemsBean;
import com.landemex.android.Utils.GsonBean.SelectedHotspotItemBean;
import com.landemex.android.Utils.GsonBean.SendEmailBean;
import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.landemex.android.Utils.GsonBean.SendRegisterSmsBean;
import com.landemex.android.Utils.GsonBean.ShareResultBean;
import com.landemex.android.Utils.GsonBean.SignInfoBean;
import com.landemex.android.Utils.GsonBean.SignRecordBean;
import com.landemex.android.Utils.GsonBean.SubmitFeedBean;
import com.landemex.android.Utils.GsonBean.TestBean;
import com.landemex.android.Utils.GsonBean.ThirdPartyLoginBean;
import com.landemex.android.Utils.GsonBean.ThirdPartyRegistBean;
import com.landemex.android.Utils.GsonBean.TitleListBean;
import com.landemex.android.Utils.GsonBean.ToExpertMessageBean;
import com.landemex.android.Utils.GsonBean.TouristLogin;
import com.landemex.android.Utils.GsonBean.UnCollectVideoBean;
import com.landemex.android.Utils.GsonBean.UncollectCourseBean;
import com.landemex.android.Utils.GsonBean.UncollectHotspotBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.landemex.android.Utils.GsonBean.UpdateEmailBean;
import com.landemex.android.Utils.GsonBean.UpdatePasswordBean;
import com.landemex.android.Utils.GsonBean.UpdatePhoneBean;
import com.landemex.android.Utils.GsonBean.UpdateReviewVideoBean;
import com.landemex.android.Utils.GsonBean.UpdateSelectItemBean;
import com.landemex.android.Utils.GsonBean.UploadCrashBean;
import com.landemex.android.Utils.GsonBean.UploadFeedPicBean;
import com.landemex.android.Utils.GsonBean.UploadUserPicBean;
import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.landemex.android.Utils.GsonBean.UploadVideoBean;
import com.landemex.android.Utils.GsonBean.UserAccountBean;
import com.landemex.android.Utils.GsonBean.UserAnswerBean;
import com.landemex.android.Utils.GsonBean.UserAskBean;
import com.landemex.android.Utils.GsonBean.UserCommentNewsBean;
import com.landemex.android.Utils.GsonBean.UserContributionBean;
import com.landemex.android.Utils.GsonBean.UserCourseCollectionBean;
import com.landemex.android.Utils.GsonBean.UserFollowNewsBean;
import com.landemex.android.Utils.GsonBean.UserHotspotBean;
import com.landemex.android.Utils.GsonBean.UserInfoBean;
import com.landemex.android.Utils.GsonBean.UserLikeNewsBean;
import com.landemex.android.Utils.GsonBean.UserMedalBean;
import com.landemex.android.Utils.GsonBean.UserMsgRecBean;
import com.landemex.android.Utils.GsonBean.UserNewsBean;
import com.landemex.android.Utils.GsonBean.UserReviewBean;
import com.landemex.android.Utils.GsonBean.UserSystemNewsBean;
import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.GsonBean.UsernameUpdateBean;
import com.landemex.android.Utils.GsonBean.VersionBean;
import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.Utils.GsonBean.VideoHistoryBean;
import com.landemex.android.Utils.GsonBean.VideoSubBean;
import com.landemex.android.Utils.GsonBean.WithdrawalBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.umeng.socialize.utils.ContextUtil;
import com.xieyangzhe.utils.Logger;
import com.xieyangzhe.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ApiClient {

    /**
     * Every endpoint below is built as baseUrl plus a path, except checkEncrypt, which passes its
     * path alone. The system property landemex.baseUrl points a run or test at another server.
     */
    private static String baseUrl = System.getProperty("landemex.baseUrl", "https://www.platform.example");

    /**
     * Applied to both the connect timeout and the read timeout in the constructor; the write
     * timeout is not set, so it keeps OkHttp's builder default.
     */
    private static final int timeoutSeconds = 30;

    /**
     * Session token that many request methods copy into a "token" field when they build their
     * arguments, so a change affects only requests built after it. It starts from the "token"
     * entry in AppPreferences, or "" when none is stored, and afterwards changes only through
     * setToken.
     */
    private String token;

    /**
     * Built once in the constructor. It carries the User-Agent interceptor, the timeouts, the
     * HTTP/1.1-only protocol list and the cookie jar, and every request made through api shares
     * it.
     */
    private OkHttpClient okHttpClient;

    /**
     * Proxy created from ApiService by Retrofit; every public request method reaches the network
     * through one of its methods and then through execute.
     */
    private ApiService api;

    private Retrofit retrofit;

    /**
     * In-memory cookie store handed to MessageCookieJar together with cookiePersistor. Field
     * initializers run before the constructor body, so both objects already exist when the
     * constructor installs the cookie jar.
     */
    CookieCache cookieCache = new SetCookieCache();

    /**
     * Evaluated when the singleton is first created, so LandemexApplication.getAppContext() must
     * already return a context by the first getInstance() call.
     */
    CookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(LandemexApplication.getAppContext());

    /**
     * Sent as the "deviceId" field by touristLogin, thirdPartyLogin, loginIos, appLogin,
     * loginByPhoneSms and logout. Until setDeviceId is called, those requests carry an empty
     * string.
     */
    private String deviceId = "";

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class only on the first
     * getInstance call. The ApiClient, with its HTTP stack and the token read from AppPreferences,
     * is therefore created lazily and exactly once, and class-initialization locking covers
     * concurrent first calls.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only requests built after this call pick up the new id, because each method reads the field
     * while it assembles its arguments.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Only the in-memory field changes; nothing here writes to AppPreferences, so a fresh process
     * starts again from whatever token AppPreferences holds.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Plain concatenation with no URL encoding; a token "abc" yields "token=abc".
     */
    public String getAuthQuery() {
        return "token=" + token;
    }

    /**
     * 空实现
     */
    public static void ignore(String value) {}

    /**
     * Private so that SingletonHolder is the only creator. The order matters: the OkHttp client
     * must exist before Retrofit is built on it, and api is created from that Retrofit instance.
     * The stored token is loaded last.
     */
    private ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    PackageManager manager = LandemexApplication.getAppContext().getPackageManager();
                    Request request;
                    try {
                        // The package name comes from ContextUtil while the PackageManager comes
                        // from the application context; if the package cannot be found, the catch
                        // branch below sends a User-Agent without a version.
                        PackageInfo info = manager.getPackageInfo(ContextUtil.getPackageName(),
                                0);
                        String version = info.versionName;
                        //替换默认UA，加入版本号
                        request = chain.request().newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", "Android " + version)
                                .build();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        // Fallback when getPackageInfo throws NameNotFoundException: the header
                        // becomes exactly "Android", with no trailing space, so the request still
                        // goes out.
                        request = chain.request().newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", "Android")
                                .build();
                    }

                    // The rewritten request, not the original, continues down the chain. Any
                    // User-Agent the caller had set has been removed, so the server sees only one.
                    return chain.proceed(request);
                });
        // Restricting the protocol list to HTTP/1.1 means OkHttp never negotiates HTTP/2, even if
        // the server offers it.
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // The cookie jar receives this client instance as well as the in-memory cache and the
        // SharedPreferences-backed persistor, so cookies can outlive the process.
        builder.cookieJar(new MessageCookieJar(this, cookieCache, cookiePersistor));
        okHttpClient = builder.build();
        // JsonConverterFactory turns responses into the bean types, and
        // RxJava2CallAdapterFactory.create() lets ApiService methods return Observables. Because
        // that factory makes synchronous calls, the subscribeOn in execute decides which thread
        // runs the network round trip. Retrofit.Builder.baseUrl throws IllegalArgumentException if
        // baseUrl is not a valid HTTP or HTTPS URL, so a bad system property fails the first
        // getInstance call.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        // Retrofit creates the proxy once; each later ApiService call only builds a new Observable
        // and sends nothing until execute subscribes to it.
        api = retrofit.create(ApiService.class);
        // Loaded after the HTTP stack is built, with "" as the default for a missing entry. The
        // cast assumes AppPreferences stores the token as a String.
        token = (String) AppPreferences.getInstance().get("token", "");
    }

    /**
     * 检查app版本
     */
    public void checkVersion(Observer<VersionBean> callback) {
        // Sends no fields at all; checkAppVersion hits the same path but adds a "type" field
        // carrying the app version.
        String url = baseUrl + "/check/version";
        execute(api.checkVersion(url), callback);
    }

    /**
     * 游客登录
     */
    public void touristLogin(Observer<TouristLogin> callback, String telephone, String pwd) {
        // The telephone is sent as given, next to the current deviceId. Only the password is
        // transformed, and only when it is non-empty.
        String url = baseUrl + "/user/touristLogin";
        String password = pwd;
        Map<String, String> args = new HashMap<>();
        args.put("telephone", telephone);
        args.put("deviceId", deviceId);
        // An empty password goes out unchanged as "", so CryptoUtil.encryptText is never called on
        // it. A password "abc" instead goes out as encryptText("abc").
        if (password.equals("")) {
            args.put("password", password);
        } else {
            args.put("password", CryptoUtil.encryptText(password));
        }
        execute(api.touristLogin(url, args), callback);
    }

    /**
     * 普通第三方登陆
     */
    public void thirdPartyLogin(Observer<ThirdPartyLoginBean> callback, String unionid, String type) {
        // unionid and type go out exactly as passed, next to the current deviceId. No token field
        // is added, because this call is a login.
        String url = baseUrl + "/user/thirdPartyLogin";
        Map<String, String> args = new HashMap<>();
        args.put("unionid", unionid);
        args.put("deviceId", deviceId);
        args.put("type", type);
        execute(api.thirdPartyLogin(url, args), callback);
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode(Observer<SendEmailBean> callback, String email) {
        // Shares /user/sendEmail with sendEmailVerify but adds no "type" field; that missing field
        // is the only difference between the two requests.
        String url = baseUrl + "/user/sendEmail";
        Map<String, String> args = new HashMap<>();
        args.put("email", email);
        execute(api.sendEmail(url, args), callback);
    }

    /**
     * 发送邮箱验证的验证码
     */
    public void sendEmailVerify(Observer<SendEmailBean> callback, String email) {
        // Same endpoint and ApiService method as sendEmailCode; the extra "type" of "emailVerify"
        // is what separates the two requests.
        String url = baseUrl + "/user/sendEmail";
        Map<String, String> args = new HashMap<>();
        args.put("email", email);
        args.put("type", "emailVerify");
        execute(api.sendEmail(url, args), callback);
    }

    /**
     * 更新信箱操作
     */
    public void updateEmail(Observer<UpdateEmailBean> callback, String email, String emailCode) {
        // Email and code are sent as given, with no "token" field; verifyEmail, by contrast, adds
        // the token.
        String url = baseUrl + "/user/updateEmail";

        Map<String, String> args = new HashMap<>();
        args.put("email", email);
        args.put("emailCode", emailCode);
        execute(api.updateEmail(url, args), callback);
    }

    /**
     * 验证邮箱
     */
    public void verifyEmail(Observer<EmailVerifyBean> callback, String email, String emailCode) {
        String url = baseUrl + "/user/emailVerify";

        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("email", email);
        args.put("emailCode", emailCode);
        execute(api.emailVerify(url, args), callback);
    }

    /**
     * 第三方注册时获取短信验证码
     */
    public void sendThirdPartyRegisterSms(Observer<SendLoginSmsBean> callback, String phone, int type) {
        // Maps the numeric type to the "type" string: 1 gives "thirdPartyRegist-weixin", 2 the qq
        // form and 3 the sina form. Any other value, such as 0 or 4, falls to the default branch
        // and sends only the phone.
        String url = baseUrl + "/user/sendSMS";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        switch (type) {
            case 1:
                args.put("type", "thirdPartyRegist-weixin");
                break;
            case 2:
                args.put("type", "thirdPartyRegist-qq");
                break;
            case 3:
                args.put("type", "thirdPartyRegist-sina");
                break;
            default:
                break;
        }
        execute(api.sendSms(url, args), callback);
    }

    /**
     * The map holds Object values, so action is stored as a boxed Integer rather than as text,
     * next to the token.
     */
    public void getAudio(Observer<FmBean> callback, int action) {
        String url = baseUrl + "/audio/getAudio";
        Map<String, Object> args = new HashMap<>();
        args.put("token", token);
        args.put("action", action);
        execute(api.getAudio(url, args), callback);
    }

    /**
     * 用户获得自身的资金账目信息记录
     */
    public void getAccountRecords(Observer<AccountRecordBean> callback, String page) {
        // The page arrives as a String and goes through encryptText as it is; int-based paging
        // methods elsewhere first turn the number into text with page + "".
        String url = baseUrl + "/account/pageAccountRecord";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("page", CryptoUtil.encryptText(page));
        execute(api.pageAccountRecord(url, args), callback);
    }

    /**
     * 用户提现
     */
    public void withdraw(Observer<WithdrawalBean> callback, String number, String type, String account) {
        // Amount, type and account are all sent as the caller passed them; only the token is
        // added.
        String url = baseUrl + "/account/withdrawal";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("number", number);
        args.put("type", type);
        args.put("account", account);
        execute(api.withdraw(url, args), callback);
    }

    /**
     * 微信第三方注册
     */
    public void registerThirdPartyWechat(Observer<ThirdPartyRegistBean> callback, String unionid, String name, String iconurl, String phone, String code) {
        // Identical to the QQ and Sina variants except for the fixed "type" value "wechat". The
        // code argument goes under "SMSCode", and unionid, name, iconurl and phone are sent as
        // given.
        String url = baseUrl + "/user/thirdPartyRegist";
        Map<String, String> args = new HashMap<>();
        args.put("unionid", unionid);
        args.put("name", name);
        args.put("iconurl", iconurl);
        args.put("phone", phone);
        args.put("SMSCode", code);
        args.put("type", "wechat");
        execute(api.thirdPartyRegister(url, args), callback);
    }

    /**
     * QQ第三方注册
     */
    public void registerThirdPartyQq(Observer<ThirdPartyRegistBean> callback, String unionid, String name, String iconurl, String phone, String code) {
        // Same field set as the WeChat variant, with "type" fixed to "qq".
        String url = baseUrl + "/user/thirdPartyRegist";
        Map<String, String> args = new HashMap<>();
        args.put("unionid", unionid);
        args.put("name", name);
        args.put("iconurl", iconurl);
        args.put("phone", phone);
        args.put("SMSCode", code);
        args.put("type", "qq");
        execute(api.thirdPartyRegister(url, args), callback);
    }

    /**
     * 新浪第三方注册
     */
    public void registerThirdPartySina(Observer<ThirdPartyRegistBean> callback, String unionid, String name, String iconurl, String phone, String code) {
        // Same field set as the WeChat variant, with "type" fixed to "sina".
        String url = baseUrl + "/user/thirdPartyRegist";
        Map<String, String> args = new HashMap<>();
        args.put("unionid", unionid);
        args.put("name", name);
        args.put("iconurl", iconurl);
        args.put("phone", phone);
        args.put("SMSCode", code);
        args.put("type", "sina");
        execute(api.thirdPartyRegister(url, args), callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Observer<UserInfoBean> callback) {
        // Sends only the token; the user is identified solely by that value.
        String url = baseUrl + "/user/getUserMsg";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getUserMsg(url, args), callback);
    }

    /**
     * type is sent as given, while id and folder each go through encryptText, so callers pass raw
     * identifiers.
     */
    public void addCollect(Observer<CollectionBean> callback, String type, String id, String folder) {
        String url = baseUrl + "/collect/addCollect";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("type", type);
        args.put("id", CryptoUtil.encryptText(id));
        args.put("folder", CryptoUtil.encryptText(folder));
        execute(api.addCollect(url, args), callback);
    }

    /**
     * 删除热点
     */
    public void deleteHotspot(Observer<DeleteHotspotBean> callback, String hid) {
        // The hotspot id under "hid" is the only field; no token is added to the map.
        String url = baseUrl + "/hotspot/deleteHotspot";
        Map<String, String> args = new HashMap<>();
        args.put("hid", CryptoUtil.encryptText(hid));
        execute(api.deleteHotspot(url, args), callback);
    }

    /**
     * 获取账户信息
     */
    public void getUserAccount(Observer<UserAccountBean> callback) {
        String url = baseUrl + "/account/myAccount";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getMyAccount(url, args), callback);
    }

    /**
     * 获取热点的分享地址
     */
    public void getHotspotForwardUrl(Observer<ForwardBean> callback, String id, String englishType) {
        // Differs from getHotspotForwardUrlDefault only by the added "englishType" field; both
        // send the fixed type "hotspot" and an encrypted id.
        String url = baseUrl + "/forward/getForwardUrl";
        Map<String, String> args = new HashMap<>();
        args.put("type", "hotspot");
        args.put("id", CryptoUtil.encryptText(id));
        args.put("englishType", englishType);
        execute(api.getForwardUrl(url, args), callback);
    }

    /**
     * 获取热点的分享地址
     */
    public void getHotspotForwardUrlDefault(Observer<ForwardBean> callback, String id) {
        // Same request as getHotspotForwardUrl without "englishType".
        String url = baseUrl + "/forward/getForwardUrl";
        Map<String, String> args = new HashMap<>();
        args.put("type", "hotspot");
        args.put("id", CryptoUtil.encryptText(id));
        execute(api.getForwardUrl(url, args), callback);
    }

    /**
     * 获取专题的分享地址
     */
    public void getCourseForwardUrl(Observer<ForwardBean> callback, String id) {
        // Shares /forward/getForwardUrl and api.getForwardUrl with the hotspot and video variants;
        // only the fixed "type" string changes, here "course".
        String url = baseUrl + "/forward/getForwardUrl";
        Map<String, String> args = new HashMap<>();
        args.put("type", "course");
        args.put("id", CryptoUtil.encryptText(id));
        execute(api.getForwardUrl(url, args), callback);
    }

    /**
     * 获取微课的分享地址
     */
    public void getForwardUrlForVideo(Observer<ForwardBean> callback, String id) {
        // Same request shape as the course variant, with "type" fixed to "video".
        String url = baseUrl + "/forward/getForwardUrl";
        Map<String, String> args = new HashMap<>();
        args.put("type", "video");
        args.put("id", CryptoUtil.encryptText(id));
        execute(api.getForwardUrl(url, args), callback);
    }

    /**
     * 付费转发
     */
    public void paidForward(Observer<PaidShareBean> callback, String users, String type, String number) {
        // users and number each go through encryptText; the number is sent under the key "param",
        // while type stays as given.
        String url = baseUrl + "/forward/paidForward";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("users", CryptoUtil.encryptText(users));
        args.put("type", type);
        args.put("param", CryptoUtil.encryptText(number));
        execute(api.paidForward(url, args), callback);
    }

    /**
     * 分享提交结果
     */
    public void reportForwardCallback(Observer<ShareResultBean> callback, String id, String type, String fenxiangstatus) {
        // The id is passed through encryptText, and the third string argument is sent untouched
        // under the key "status".
        String url = baseUrl + "/forward/forwardCallBack";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("id", CryptoUtil.encryptText(id));
        args.put("type", type);
        args.put("status", fenxiangstatus);
        execute(api.forwardCallBack(url, args), callback);
    }

    /**
     * 获取收藏夹列表
     */
    public void getCollectFolders(Observer<CollectionFolderBean> callback) {
        // Lists folders using only the token; the folder ids it returns are the raw values the
        // other collect methods pass through encryptText.
        String url = baseUrl + "/collect/getFolder";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getFolder(url, args), callback);
    }

    /**
     * 删除整个收藏夹
     */
    public void deleteCollectFolder(String cid, Observer<CollectionBean> callback) {
        // cid is the folder identifier and is sent, after encryptText, under "folder".
        String url = baseUrl + "/collect/deleteFolder";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("folder", CryptoUtil.encryptText(cid));
        execute(api.deleteFolder(url, args), callback);
    }

    /**
     * 清空收藏夹
     */
    public void clearCollection(Observer<CollectionBean> callback, String cid, String ctype) {
        // cid goes under "folder" after encryptText, while ctype is sent untouched as "type".
        String url = baseUrl + "/collect/clearCollect";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("folder", CryptoUtil.encryptText(cid));
        args.put("type", ctype);
        execute(api.clearCollect(url, args), callback);
    }

    /**
     * 添加收藏夹
     */
    public void createCollectFolder(String folderName, Observer<CollectionBean> callback) {
        // The new folder's name is sent as plain text under "folderName", with no folder id, since
        // none exists yet.
        String url = baseUrl + "/collect/addFolder";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("folderName", folderName);
        execute(api.saveFolder(url, args), callback);
    }

    /**
     * 给收藏夹重命名
     */
    public void editCollectFolder(String cid, String nid, Observer<CollectionBean> callback) {
        // Goes through the same api.saveFolder call as createCollectFolder. The request differs
        // only by the encrypted "folder" id taken from cid; nid is sent untouched as the new
        // "folderName".
        String url = baseUrl + "/collect/editFolder";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("folder", CryptoUtil.encryptText(cid));
        args.put("folderName", nid);
        execute(api.saveFolder(url, args), callback);
    }

    /**
     * 获得收藏夹中的微课信息
     */
    public void getVideoCollections(Observer<RecVideoBean> callback, int page, String folderId) {
        // page becomes text before encryption, so page 2 is sent as encryptText("2"). folderId +
        // "" leaves the String as it is.
        String url = baseUrl + "/collect/pageCollectVideo";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("folder", CryptoUtil.encryptText(folderId + ""));
        args.put("token", token);
        execute(api.pageVideoList(url, args), callback);
    }

    /**
     * 获得收藏夹中的热点信息
     */
    public void getCollectedHotspots(Observer<HotspotCollectionBean> callback, int page, String folerId) {
        // The page number is turned into text and passed through encryptText, and folerId goes
        // under "folder" after the same treatment.
        String url = baseUrl + "/collect/pageCollectHotspot";
        Map<String, String> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("token", token);
        args.put("folder", CryptoUtil.encryptText(folerId));
        execute(api.pageCollectHotspot(url, args), callback);
    }

    /**
     *收藏管理中取消收藏视频
     */
    public void deleteCollections(Observer<UnCollectVideoBean> callback, HashSet<String> idSet) {
        // Each id is passed through encryptText into a fresh set, which is then turned into an
        // array. The array order follows HashSet iteration and is therefore unspecified, and an
        // empty input set sends an empty array.
        String url = baseUrl + "/video/unCollectVideos";
        HashSet<String> encrypted = new HashSet<>();
        for(String s : idSet) {
            encrypted.add(CryptoUtil.encryptText(s));
        }
        String[] strings = encrypted.toArray(new String[encrypted.size()]);
        execute(api.unCollectVideos(url, strings), callback);
    }

    /**
     *收藏管理中取消收藏热点
     */
    public void removeCollectedHotspots(Observer<UncollectHotspotBean> callback, HashSet<String> idSet) {
        // Same set-to-array encryption as deleteCollections, sent to the hotspot delete-collection
        // path.
        String url = baseUrl + "/hotspot/deleteCollectHotspot";
        HashSet<String> encrypted = new HashSet<>();
        for(String s : idSet) {
            encrypted.add(CryptoUtil.encryptText(s));
        }
        String[] strings = encrypted.toArray(new String[encrypted.size()]);
        execute(api.deleteCollectHotspots(url, strings), callback);
    }

    /**
     * 微课中的取消收藏视频
     */
    public void unCollectVideo(Observer<UnCollectVideoBean> callback, String vid) {
        // The video id goes under the key "vID" with that exact capitalization, next to the token.
        String url = baseUrl + "/video/unCollectVideo";
        Map<String, String> args = new HashMap<>();
        args.put("vID", CryptoUtil.encryptText(vid));
        args.put("token", token);
        execute(api.unCollectVideo(url, args), callback);
    }

    /**
     *专题中的取消收藏
     */
    public void uncollectCourse(Observer<UncollectCourseBean> callback, String cid) {
        // Only the encrypted "cid" is sent; no token is added to the map.
        String url = baseUrl + "/course/unCollectCourse";
        Map<String, String> args = new HashMap<>();
        args.put("cid", CryptoUtil.encryptText(cid));
        execute(api.unCollectCourse(url, args), callback);
    }

    /**
     * 获得收藏夹中的专题信息
     */
    public void getCollectedCourses(Observer<UserCourseCollectionBean> callback, int page, String folerId) {
        // Both the page and the folder id are turned into text and passed through encryptText.
        String url = baseUrl + "/collect/pageCollectCourse";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("folder", CryptoUtil.encryptText(folerId + ""));
        execute(api.pageCollectCourse(url, args), callback);
    }

    /**
     *收藏管理中取消收藏专题
     */
    public void removeCollectedCourses(Observer<DeleteCourseCollectBean> callback, HashSet<String> idSet) {
        // Each course id is passed through encryptText into a new set before the array is built,
        // so duplicate raw ids are already merged by the caller's HashSet.
        String url = baseUrl + "/course/deleteCollectCourses";
        HashSet<String> encrypted = new HashSet<>();
        for(String s : idSet) {
            encrypted.add(CryptoUtil.encryptText(s));
        }
        String[] strings = encrypted.toArray(new String[encrypted.size()]);
        execute(api.deleteCollectCourses(url, strings), callback);
    }

    /**
     * 获取热点栏目
     */
    public void getHotspotItems(Observer<HotspotItemBean> callback) {
        // Sends no arguments at all, like the other column-listing and selected-column getters
        // nearby; the server identifies the user, if it needs to, by something other than a field
        // here.
        String url = baseUrl + "/item/hotspotItem";
        execute(api.getHotspotItems(url), callback);
    }

    /**
     * 更新栏目选择
     */
    public void updateSelectItem(Observer<UpdateSelectItemBean> callback, String id) {
        String url = baseUrl + "/item/updateSelectItem";
        // The id string becomes the entire request body word for word, labelled application/json
        // in UTF-8. Callers must therefore pass JSON text, because nothing here wraps or escapes
        // it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), id);
        execute(api.updateSelectItem(url, body), callback);
    }

    /**
     * 获取已选的热点栏目
     */
    public void getSelectedHotspotItems(Observer<SelectedHotspotItemBean> callback) {
        String url = baseUrl + "/item/hotspotSelectItem";
        execute(api.getHotspotSelectItems(url), callback);
    }

    /**
     * 获取专家栏目
     */
    public void getPeopleItems(Observer<PeopleItemBean> callback) {
        String url = baseUrl + "/item/peopleItem";
        execute(api.getPeopleItems(url), callback);
    }

    /**
     * 获取已选的专家栏目
     */
    public void getSelectedPeopleItems(Observer<SelectedExperteItemsBean> callback) {
        String url = baseUrl + "/item/peopleSelectItem";
        execute(api.getPeopleSelectItems(url), callback);
    }

    /**
     * 获取已选的微课栏目
     */
    public void getSelectedVideoItems(Observer<SelectedCourseItemsNewBean> callback) {
        String url = baseUrl + "/item/videoSelectItem";
        execute(api.getVideoSelectItems(url), callback);
    }

    /**
     * 获取已选的专题栏目
     */
    public void getSelectedCourseItems(Observer<SelectedCourseItemsBean> callback) {
        String url = baseUrl + "/item/courseSelectItem";
        execute(api.getCourseSelectItems(url), callback);
    }

    /**
     *获得专题栏目的集合
     */
    public void getCourseItems(Observer<CourseItemBean> callback) {
        String url = baseUrl + "/item/courseAppItem";
        execute(api.getCourseItems(url), callback);
    }

    /**
     * 获取当前p页的热点信息
     */
    public void getHotspotPage(Observer<HotRecBean> callback, int p) {
        // Shares api.pageHotspot with getHotspotPageByItem and getFollowedHotspotPage. Page 1 is
        // sent as encryptText("1") next to the token.
        String url = baseUrl + "/hotspot/pageHotspot";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pageHotspot(url, args), callback);
    }

    /**
     * 获取当前p页的推荐热点
     */
    public void getRecommendedHotspotPage(Observer<HotRecBean> callback, int p) {
        // Same field set as getHotspotPage, but a different path and the api.recommendHotspot
        // method.
        String url = baseUrl + "/hotspot/recommendHotspot";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.recommendHotspot(url, args), callback);
    }

    /**
     * Posts only page and token to the "new" people path through the same api.pagePeople method
     * used by the other people-paging calls.
     */
    public void getNewPeoplePage(Observer<ExpertBean> callback, int p) {
        String url = baseUrl + "/people/newPagePeople";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pagePeople(url, args), callback);
    }

    /**
     * 获取p页中所有selectId的专家信息
     */
    public void getPeoplePageByItem(Observer<ExpertBean> callback, String id, String selectId, int p) {
        // The id argument is sent as "itemId" and selectId as "cate", both untouched; only the
        // page number goes through encryptText.
        String url = baseUrl + "/people/pagePeople";
        Map<String, Object> args = new HashMap<>();
        args.put("itemId", id);
        args.put("cate", selectId);
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pagePeople(url, args), callback);
    }

    /**
     * Same path as getPeoplePageByItem but without the "itemId" and "cate" fields.
     */
    public void getPeoplePage(Observer<ExpertBean> callback, int p) {
        String url = baseUrl + "/people/pagePeople";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pagePeople(url, args), callback);
    }

    /**
     * 获取p页中所有selectId的热点信息
     */
    public void getHotspotPageByItem(Observer<HotRecBean> callback, int p, String selectId) {
        // Same path and ApiService method as getHotspotPage, adding the selectId argument,
        // untouched, under "itemId".
        String url = baseUrl + "/hotspot/pageHotspot";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("itemId", selectId);
        args.put("token", token);
        execute(api.pageHotspot(url, args), callback);
    }

    /**
     * 获取当前登陆用户所有已关注的专家信息
     */
    public void getFollowedPeoplePage(Observer<ExpertBean> callback, int p) {
        // Uses api.pagePeople like the other people listings; only the path selects followed
        // experts.
        String url = baseUrl + "/people/pageFollowPeople";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pagePeople(url, args), callback);
    }

    /**
     * 获取某位根据uid粉丝列表
     */
    public void getFollowerList(Observer<FollowerListBean> callback, String page, String uid) {
        // The page String goes through page + "", which leaves it unchanged, then through
        // encryptText. When uid is null no "uid" key is added, so the request carries only the
        // page.
        String url = baseUrl + "/user/findBeFollowList";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        if (uid != null) {
            args.put("uid", CryptoUtil.encryptText(uid));
        }
        execute(api.findBeFollowList(url, args), callback);
    }

    /**
     * 获取某位根据uid关注者列表
     */
    public void getFollowingList(Observer<FollowingListBean> callback, String page, String uid) {
        // Same null handling as getFollowerList: a null uid leaves the "uid" key out.
        String url = baseUrl + "/user/findFollowList";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        if (uid != null) {
            args.put("uid", CryptoUtil.encryptText(uid));
        }
        execute(api.findFollowList(url, args), callback);
    }

    /**
     * 获取当前登陆用户所有已关注的热点信息
     */
    public void getFollowedHotspotPage(Observer<HotRecBean> callback, int p) {
        // A different path from getHotspotPage, decoded through the same api.pageHotspot method
        // and HotRecBean type.
        String url = baseUrl + "/hotspot/pageFollowHotspot";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pageHotspot(url, args), callback);
    }

    /**
     * 获取p页的最新视频信息
     */
    public void getNewVideoPage(Observer<RecVideoBean> callback, int p) {
        // Decoded through api.pageVideoList and RecVideoBean, the same method and type
        // getVideoCollections uses.
        String url = baseUrl + "/video/pageNewVideo";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pageVideoList(url, args), callback);
    }

    /**
     * 获取p页的推荐视频信息
     */
    public void getRecommendedVideoPage(Observer<RecVideoBean> callback, int p) {
        // Same shape as getNewVideoPage; only the path differs.
        String url = baseUrl + "/video/recommendVideo";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pageVideoList(url, args), callback);
    }

    /**
     * 获取栏目分类下第p页的视频信息
     */
    public void getVideoPage(Observer<RecVideoBean> callback, String typeId, String cateId, int p) {
        // typeId is sent as "itemId" and cateId as "cate", untouched, in a String map, and the
        // request goes through api.pageVideo instead of pageVideoList.
        String url = baseUrl + "/video/pageVideo";
        Map<String, String> args = new HashMap<>();
        args.put("itemId", typeId);
        args.put("cate", cateId);
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pageVideo(url, args), callback);
    }

    /**
     * 获取当前登陆用户所有已关注的视频信息
     */
    public void getFollowedVideoPage(Observer<RecVideoBean> callback, int p) {
        // Same page and token fields as the other video pages, sent through api.pageFollowVideo.
        String url = baseUrl + "/video/pageFollowVideo";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(p + ""));
        args.put("token", token);
        execute(api.pageFollowVideo(url, args), callback);
    }

    /**
     * 返回搜索栏中的搜索推荐
     */
    public void getSearchRecommendations(Observer<SearchRecommendBean> callback, int type) {
        // Type 1 maps to "hotspot", 2 to "video" and 3 to "people". Any other value leaves the map
        // empty, so the request carries no type.
        String url = baseUrl + "/search/searchRecommend";
        Map<String, String> args = new HashMap<>();
        switch (type) {
            case 1:
                args.put("type", "hotspot");
                break;
            case 2:
                args.put("type", "video");
                break;
            case 3:
                args.put("type", "people");
                break;
            default:
                break;
        }
        execute(api.searchRecommend(url, args), callback);
    }

    /**
     * 高级搜索
     */
    public void advancedSearch(Observer<AdvanceSearchBean> callback, String itemName, String uploadTime) {
        // itemName is sent under "type" and uploadTime under "key", both untouched, next to the
        // token.
        String url = baseUrl + "/search/seniorSearch";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("type", itemName);
        args.put("key", uploadTime);
        execute(api.seniorSearch(url, args), callback);
    }

    /**
     * 获取高级搜索的类型
     */
    public void getAdvancedSearchTypes(Observer<AdvanceSearchTypeBean> callback) {
        // Sends the token only; the types it returns are meant to feed advancedSearch.
        String url = baseUrl + "/search/seniorSearchType";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getSeniorSearchTypes(url, args), callback);
    }

    /**
     * 更新用户信息
     */
    public void updateUserMsg(Observer<UserUpdateBean> callback, Map args) {
        // The caller's raw Map goes out untouched. No token is added and nothing is encrypted, so
        // the caller owns every key and value.
        String url = baseUrl + "/user/updateMsg";
        execute(api.updateMsg(url, args), callback);
    }

    /**
     * 清空搜索记录
     */
    public void clearSearchRecords(Observer<ClearRecordBean> callback) {
        // No arguments are sent; the records cleared are decided on the server side.
        String url = baseUrl + "/search/clearRecord";
        execute(api.clearRecord(url), callback);
    }

    /**
     * 更新用户信息
     */
    public void updateUserMsgList(Observer<UserUpdateBean> callback, List<String> args) {
        // The list becomes an array in list order and goes through api.updateMsgFields. It hits
        // the same path as updateUserMsgArray, which uses api.updateMsgValues instead.
        String url = baseUrl + "/user/updateMsg";
        String[] params = args.toArray(new String[args.size()]);
        execute(api.updateMsgFields(url, params), callback);
    }

    /**
     * 更新用户信息
     */
    public void updateUserMsgArray(Observer<UserUpdateBean> callback, List<String> args) {
        // Same conversion as updateUserMsgList, with the array passed to api.updateMsgValues.
        String url = baseUrl + "/user/updateMsg";
        String[] params = args.toArray(new String[args.size()]);
        execute(api.updateMsgValues(url, params), callback);
    }

    /**
     * 注册
     */
    public void register(Observer<RegisterBean> callback, String code, String username, String password, String phone) {
        // The code goes under "SMSCode" and the phone under "telephone"; all four values are sent
        // as passed.
        String url = baseUrl + "/user/regist";
        Map<String, String> args = new HashMap<>();
        args.put("SMSCode", code);
        args.put("username", username);
        args.put("password", password);
        args.put("telephone", phone);
        execute(api.register(url, args), callback);
    }

    /**
     * 获得短信验证码 手机号登陆
     */
    public void sendLoginSms(Observer<SendLoginSmsBean> callback, String phone) {
        // Shares /user/sendSMS with the other SMS senders; the "type" string "phoneLogin" selects
        // the purpose.
        String url = baseUrl + "/user/sendSMS";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("type", "phoneLogin");
        execute(api.sendSms(url, args), callback);
    }

    /**
     * 获得短信验证码 :手机号注册
     */
    public void sendRegisterSms(Observer<SendRegisterSmsBean> callback, String phone) {
        // Same path as sendLoginSms with "type" set to "phoneRegist", but it goes through
        // api.sendRegisterSms and is decoded as SendRegisterSmsBean.
        String url = baseUrl + "/user/sendSMS";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("type", "phoneRegist");
        execute(api.sendRegisterSms(url, args), callback);
    }

    /**
     * 手机号验证码登录
     */
    public void loginByPhoneCode(Observer<PhoneLoginBean> callback, String phone, String pwd) {
        // The pwd argument carries the SMS code and is sent as "SMSCode". Unlike loginByPhoneSms,
        // which uses the same path, this request adds no deviceId.
        String url = baseUrl + "/user/phoneLogin";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("SMSCode", pwd);
        execute(api.phoneLogin(url, args), callback);
    }

    /**
     * 手机号注册
     */
    public void registerByPhone(Observer<PhoneRegisterBean> callback, String phone, String code) {
        // Phone and SMS code are sent as given; no password or deviceId is part of this
        // registration.
        String url = baseUrl + "/user/phoneRegist";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("SMSCode", code);
        execute(api.phoneRegister(url, args), callback);
    }

    /**
     * 根据短信验证码获取手机登录信息
     */
    public void getPhoneLoginMsg(Observer<PhoneLoginMsgBean> callback, String sms) {
        // The SMS code alone identifies the login data requested.
        String url = baseUrl + "/user/getPhoneLoginMsg";
        Map<String, String> args = new HashMap<>();
        args.put("SMSCode", sms);
        execute(api.getPhoneLoginMsg(url, args), callback);
    }

    /**
     * 用户名密码登录
     */
    public void loginIos(Observer<LoginBean> callback, String username, String password) {
        // Username, password and the current deviceId are sent as the caller passed them.
        String url = baseUrl + "/user/iosLogin";
        Map<String, String> args = new HashMap<>();
        args.put("username", username);
        args.put("password", password);
        args.put("deviceId", deviceId);
        execute(api.iosLogin(url, args), callback);
    }

    /**
     * app用登陆
     */
    public void appLogin(Observer<AppLoginBean> callback, String username, String password) {
        // The username argument is sent under "telephone", and the password goes through
        // encryptText; deviceId comes from the client field.
        String url = baseUrl + "/user/appLogin";
        Map<String, String> args = new HashMap<>();
        args.put("telephone", username);
        args.put("deviceId", deviceId);
        args.put("password", CryptoUtil.encryptText(password));
        execute(api.appLogin(url, args), callback);
    }

    /**
     *使用手机号和验证码进行登录
     */
    public void loginByPhoneSms(Observer<PhoneLoginNewBean> callback, String phone, String sms) {
        // Same path as loginByPhoneCode, but it also sends deviceId and goes through
        // api.phoneLoginNew, which decodes into PhoneLoginNewBean.
        String url = baseUrl + "/user/phoneLogin";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("deviceId", deviceId);
        args.put("SMSCode", sms);
        execute(api.phoneLoginNew(url, args), callback);
    }

    /**
     *获得修改密码的短信验证码
     */
    public void sendPasswordUpdateSms(Observer<SendLoginSmsBean> callback, String phone) {
        // Same SMS path with "type" set to "updatePassword"; the code it triggers is what
        // updatePassword later sends as "SMSCode".
        String url = baseUrl + "/user/sendSMS";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("type", "updatePassword");
        execute(api.sendSms(url, args), callback);
    }

    /**
     *更新密码
     */
    public void updatePassword(Observer<UpdatePasswordBean> callback, String sms, String phone, String password) {
        // The new password goes through encryptText, while the SMS code and phone are sent as
        // given.
        String url = baseUrl + "/user/updatePassword";
        Map<String, String> args = new HashMap<>();
        args.put("SMSCode", sms);
        args.put("phone", phone);
        args.put("password", CryptoUtil.encryptText(password));
        execute(api.updatePassword(url, args), callback);
    }

    /**
     * 搜索视频
     */
    public void searchVideosApp(Observer<SearchVideoNewBean> callback, String key, String page, int sort, int filter) {
        // sort and filter are added only when non-zero, so 0 means "leave out". With sort 2 and
        // filter 0 the map holds key, page, type and sort. The values stay boxed Integers in the
        // Object map.
        String url = baseUrl + "/search/appAll";
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("type", "video");
        if (sort != 0) {
            args.put("sort", sort);
        }
        if (filter != 0) {
            args.put("filter", filter);
        }
        execute(api.searchVideosNew(url, args), callback);
    }

    /**
     * 搜索视频
     */
    public void searchVideosIos(Observer<SearchVideoBean> callback, String key, String page) {
        // The older search form: a String map with no sort or filter, posted to /search/iosAll and
        // decoded as SearchVideoBean.
        String url = baseUrl + "/search/iosAll";
        Map<String, String> args = new HashMap<>();
        args.put("key", key);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("type", "video");
        execute(api.searchVideos(url, args), callback);
    }

    /**
     * 搜索热点
     */
    public void searchHotspotsApp(Observer<SearchHotNewBean> callback, String key, String page, int sort, int filter) {
        // Same pattern as searchVideosApp with "type" set to "hotspot": sort and filter are sent
        // only when non-zero.
        String url = baseUrl + "/search/appAll";
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("type", "hotspot");
        if (sort != 0) {
            args.put("sort", sort);
        }
        if (filter != 0) {
            args.put("filter", filter);
        }
        execute(api.searchHotspotsNew(url, args), callback);
    }

    /**
     * 搜索热点
     */
    public void searchHotspotsIos(Observer<SearchHotBean> callback, String key, String page) {
        // Hotspot search through the iosAll path, without sort or filter.
        String url = baseUrl + "/search/iosAll";
        Map<String, String> args = new HashMap<>();
        args.put("key", key);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("type", "hotspot");
        execute(api.searchHotspots(url, args), callback);
    }

    /**
     * 搜索专家
     */
    public void searchPeopleApp(Observer<SearchPeopleNewBean> callback, String key, String page, int sort, int filter) {
        // People search with the same optional sort and filter rule: a zero value is omitted.
        String url = baseUrl + "/search/appAll";
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("type", "people");
        if (sort != 0) {
            args.put("sort", sort);
        }
        if (filter != 0) {
            args.put("filter", filter);
        }
        execute(api.searchPeopleNew(url, args), callback);
    }

    /**
     * 搜索专家
     */
    public void searchPeopleIos(Observer<SearchPeopleBean> callback, String key, String page) {
        // People search through the iosAll path, without sort or filter.
        String url = baseUrl + "/search/iosAll";
        Map<String, String> args = new HashMap<>();
        args.put("key", key);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("type", "people");
        execute(api.searchPeople(url, args), callback);
    }

    /**
     * 搜索资源
     */
    public void searchResources(Observer<SearchResourceBean> callback, String key, String page, int sort, int filter) {
        // Resource search with "type" set to "resource"; like the other appAll searches, it drops
        // a sort or filter of 0.
        String url = baseUrl + "/search/appAll";
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("type", "resource");
        if (sort != 0) {
            args.put("sort", sort);
        }
        if (filter != 0) {
            args.put("filter", filter);
        }
        execute(api.searchResources(url, args), callback);
    }

    /**
     * 反馈提交
     */
    public void addFeedback(Observer<SubmitFeedBean> callback, List<String> args, String fil) {
        // The list becomes an array in list order and fil is passed as a separate argument to
        // api.addFeedback; neither is encrypted here.
        String url = baseUrl + "/user/addFeedback";
        String[] params = args.toArray(new String[args.size()]);
        execute(api.addFeedback(url, fil, params), callback);
    }

    /**
     * 搜索条件
     */
    public void getSearchConditions(Observer<SearchFilterBean> callback, String id) {
        // The id argument is sent under the key "type".
        String url = baseUrl + "/search/findCondition";
        Map<String, String> args = new HashMap<>();
        args.put("type", id);
        execute(api.findCondition(url, args), callback);
    }

    /**
     * 检查关键词列表
     */
    public void checkKeywords(Observer<KeyWordBean> callback, String key) {
        // The keyword is sent untouched; the title and company checks below follow the same
        // one-field pattern.
        String url = baseUrl + "/user/checkKeywordList";
        Map<String, String> args = new HashMap<>();
        args.put("keyword", key);
        execute(api.checkKeywordList(url, args), callback);
    }

    /**
     * 检查职称列表
     */
    public void checkTitles(Observer<TitleListBean> callback, String title) {
        String url = baseUrl + "/user/checkTitleList";
        Map<String, String> args = new HashMap<>();
        args.put("title", title);
        execute(api.checkTitleList(url, args), callback);
    }

    /**
     * 检查公司列表
     */
    public void checkCompanies(Observer<CompanyListBean> callback, String company) {
        String url = baseUrl + "/user/checkCompanyList";
        Map<String, String> args = new HashMap<>();
        args.put("company", company);
        execute(api.checkCompanyList(url, args), callback);
    }

    /**
     * 用户申请专家
     */
    public void applyExpert(Observer<ApplyExpertBean> callback, String code) {
        // The code argument is sent as "inviteCode", next to the token.
        String url = baseUrl + "/user/toExpert";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("inviteCode", code);
        execute(api.toExpert(url, args), callback);
    }

    /**
     * 客户端获取热点详情接口
     */
    public void getHotspotDetail(Observer<HotDetailBean> callback, String gid) {
        // The gid argument is sent, after encryptText, under "hid".
        String url = baseUrl + "/hotspot/findHotspot";
        Map<String, String> args = new HashMap<>();
        args.put("hid", CryptoUtil.encryptText(gid));
        execute(api.findHotspot(url, args), callback);
    }

    /**
     * 获取提问相关的热点
     */
    public void getQuestionHotspots(Observer<QuestionSelectedBean> callback) {
        // Sends only the token.
        String url = baseUrl + "/user/questionHotspot";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getQuestionHotspots(url, args), callback);
    }

    /** 添加向专家提问的消息
     */
    public void addQuestionMsg(Observer<QuestionMsgBean> callback, String gid) {
        // gid is the expert's id, passed through encryptText and sent as "expert".
        String url = baseUrl + "/user/addQuestionMsg";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("expert", CryptoUtil.encryptText(gid));
        execute(api.addQuestionMsg(url, args), callback);
    }

    /** 获得用户的所有提问信息
     */
    public void getMyQuestions(Observer<UserAskBean> callback, int gid) {
        // The int named gid is the page number; it becomes text and goes through encryptText under
        // "page".
        String url = baseUrl + "/user/myQuestion";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("page", CryptoUtil.encryptText(gid + ""));
        execute(api.getMyQuestions(url, args), callback);
    }

    /** 获得提问详情
     */
    public void getQuestionDetail(Observer<QuestionDetailBean> callback, String gid) {
        // gid is sent, after encryptText, under "uqid".
        String url = baseUrl + "/user/findQuestion";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("uqid", CryptoUtil.encryptText(gid));
        execute(api.findQuestion(url, args), callback);
    }

    /** 获得用户的所有回答信息
     */
    public void getMyAnswers(Observer<UserAnswerBean> callback, int gid) {
        // As in getMyQuestions, the int gid is the page, encrypted as text.
        String url = baseUrl + "/user/myAnswer";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("page", CryptoUtil.encryptText(gid + ""));
        execute(api.getMyAnswers(url, args), callback);
    }

    /**
     * 获取用户消息推荐
     */
    public void getRecommendedUserMessages(Observer<UserMsgRecBean> callback, int type) {
        // type is stored as a boxed Integer in an Object map and is the only field sent.
        String url = baseUrl + "/user/findUserMsgRecommend";
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        execute(api.findUserMsgRecommend(url, args), callback);
    }

    /**
     * 检查搜索关键词
     */
    public void checkSearchKeywords(Observer<SearchRecBean> callback, String search) {
        String url = baseUrl + "/search/checkKeyList";
        Map<String, String> args = new HashMap<>();
        args.put("key", search);
        execute(api.checkKeyList(url, args), callback);
    }

    /**
     * 按年月查询用户签到记录
     */
    public void getSignInRecord(Observer<SignRecordBean> callback, String year, String month) {
        // Year and month are sent as the strings the caller passes, with no encryption or format
        // check.
        String url = baseUrl + "/user/signInRecord";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("year", year);
        args.put("month", month);
        execute(api.getSignInRecord(url, args), callback);
    }

    /**
     * 获得用户的所有徽章信息
     */
    public void getUserMedals(Observer<UserMedalBean> callback) {
        // Sends only the token.
        String url = baseUrl + "/user/getUserBadge";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getUserBadge(url, args), callback);
    }

    /**
     * 获取通讯录中的用户
     */
    public void getAddressListPeople(Observer<TestBean> callback, String id) {
        // The users string is passed through encryptText. A timestamp is logged right after that
        // step and before the request is built, so the log marks when encryption finished.
        String url = baseUrl + "/forward/getAddressListPeople";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("users", CryptoUtil.encryptText(id));
        Logger.log("encrypted: "+System.currentTimeMillis());
        execute(api.getAddressListPeople(url, args), callback);
    }

    /**
     * 签到
     */
    public void dailySign(Observer<DailySignBean> callback) {
        // A single token field; the sign-in is recorded for whichever user that token belongs to.
        String url = baseUrl + "/user/signIn";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.signIn(url, args), callback);
    }

    /**
     * 获取普通用户信息
     */
    public void getNormalUserInfo(Observer<NormalUserBean> callback, String id, int page) {
        // Both the page number and the uid go through encryptText; the map is typed Object but
        // holds only Strings.
        String url = baseUrl + "/user/getNormalUserMsg";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("uid", CryptoUtil.encryptText(id));
        execute(api.getNormalUserMsg(url, args), callback);
    }

    /**
     * 获取该微课相关推荐
     */
    public void getRelatedVideos(Observer<RelativeVideoBean> callback, String id) {
        // The video id goes under "vID" after encryptText, next to the token.
        String url = baseUrl + "/video/relatedVideo";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("vID", CryptoUtil.encryptText(id));
        execute(api.getRelatedVideos(url, args), callback);
    }

    /**
     * 获取微课详情
     */
    public void getVideoDetail(Observer<VideoDetailBean> callback, String id) {
        // Sends only the encrypted "vID"; no token is added.
        String url = baseUrl + "/video/findVideo";
        Map<String, String> args = new HashMap<>();
        args.put("vID", CryptoUtil.encryptText(id));
        execute(api.findVideo(url, args), callback);
    }

    /**
     * 获取微课评论
     */
    public void getVideoComments(Observer<VideoCommentBean> callback, String id) {
        // Same single "vID" field as getVideoDetail, sent to the comments path.
        String url = baseUrl + "/video/videoComments";
        Map<String, String> args = new HashMap<>();
        args.put("vID", CryptoUtil.encryptText(id));
        execute(api.getVideoComments(url, args), callback);
    }

    /**
     * 用户注销
     */
    public void logout(Observer<LogoutBean> callback) {
        // Sends only the current deviceId, with no token field, so a deviceId left empty goes out
        // as "".
        String url = baseUrl + "/user/logout";
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", deviceId);
        execute(api.logout(url, args), callback);
    }

    /**
     * 添加微课评论
     */
    public void addVideoComment(Observer<AddVideoCommentBean> callback, String vid, String comment) {
        // The video id is encrypted and the comment text is sent untouched; addVideoReplyComment
        // uses the same path and adds a reply id.
        String url = baseUrl + "/video/addVideoComment";
        Map<String, String> args = new HashMap<>();
        args.put("vID", CryptoUtil.encryptText(vid));
        args.put("videoComment", comment);
        execute(api.addVideoComment(url, args), callback);
    }

    /**
     * 删除当前用户的指定的微课评论信息
     */
    public void deleteVideoComment(Observer<DeleteVideoCommentBean> callback, String vcomid) {
        // The comment id is sent untouched under "vcomid".
        String url = baseUrl + "/video/deleteComment";
        Map<String, String> args = new HashMap<>();
        args.put("vcomid", vcomid);
        execute(api.deleteVideoComment(url, args), callback);
    }

    /**
     * 微课二级留言
     */
    public void addVideoReplyComment(Observer<AddVideoCommentBean> callback, String vid, String comment, String vcomid) {
        // Same fields as addVideoComment plus "replyVcomID", sent untouched, which marks the
        // comment being answered.
        String url = baseUrl + "/video/addVideoComment";
        Map<String, String> args = new HashMap<>();
        args.put("vID", CryptoUtil.encryptText(vid));
        args.put("videoComment", comment);
        args.put("replyVcomID", vcomid);
        execute(api.addVideoComment(url, args), callback);
    }

    /**
     * 删除热点评论
     */
    public void deleteHotspotComment(Observer<DeleteHotCommentBean> callback, String hcomid) {
        // The argument named hcomid is sent untouched under the key "hcid".
        String url = baseUrl + "/hotspot/deleteComment";
        Map<String, String> args = new HashMap<>();
        args.put("hcid", hcomid);
        execute(api.deleteHotspotComment(url, args), callback);
    }

    /**
     * 获取申请专家的信息
     */
    public void toExpertMessage(Observer<ToExpertMessageBean> callback) {
        // Sends only the token.
        String url = baseUrl + "/user/toExpertMsg";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.toExpertMsg(url, args), callback);
    }

    /**
     * 提交用户上传自己发布的微课视频信息
     */
    public void uploadVideo(Observer<UploadVideoBean> callback, Map<String, String> args) {
        // The caller's map is posted untouched: no token, no encryption.
        String url = baseUrl + "/video/uploadVideo";
        execute(api.uploadVideo(url, args), callback);
    }

    /**
     * 修改个人手机号
     */
    public void updatePhone(Observer<UpdatePhoneBean> callback, String phone, String sms) {
        // Phone and SMS code go out as given; the code comes from sendUpdatePhoneSms.
        String url = baseUrl + "/user/updatePhone";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("SMSCode", sms);
        execute(api.updatePhone(url, args), callback);
    }

    /**
     * 修改用户名
     */
    public void updateUsername(Observer<UsernameUpdateBean> callback, String username) {
        // Only the new username is sent.
        String url = baseUrl + "/user/updateUsername";
        Map<String, String> args = new HashMap<>();
        args.put("username", username);
        execute(api.updateUsername(url, args), callback);
    }

    /**
     * 检查app版本，附带当前版本号
     */
    public void checkAppVersion(Observer<VersionBean> callback) {
        // The "type" value is "Android " plus versionName, so version 2.3 gives "Android 2.3". If
        // the package lookup fails, the value stays "Android " with a trailing space, unlike the
        // interceptor's plain "Android".
        String url = baseUrl + "/check/version";
        String version = "Android ";
        try {
            PackageManager manager = LandemexApplication.getAppContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(ContextUtil.getPackageName(),
                    0);
            version = version + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> args = new HashMap<>();
        args.put("type", version);
        execute(api.checkAppVersion(url, args), callback);
    }

    /**
     * 获取搜索记录
     */
    public void getSearchRecords(Observer<SearchRecordBean> callback, int page) {
        // Unlike the other paging methods, the page is sent as plain decimal text, so page 3 is
        // sent as "3" with no encryption.
        String url = baseUrl + "/search/record";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("page", page + "");
        execute(api.getSearchRecords(url, args), callback);
    }

    /**
     * 删除搜索记录
     */
    public void deleteSearchRecords(Observer<DeleteRecordBean> callback, List<String> args) {
        // The record ids are sent as an array in list order, without encryption.
        String url = baseUrl + "/search/deleteRecord";
        String[] params = args.toArray(new String[args.size()]);
        execute(api.deleteRecord(url, params), callback);
    }

    /**
     * 获得专家的热点
     */
    public void getExpertHotspots(Observer<ExpertHotspotBean> callback, String pid, int page) {
        // pid is sent as "pID" and the page as text, both after encryptText; the video and team
        // lookups below use the same two fields.
        String url = baseUrl + "/people/findPeopleHotspot";
        Map<String, Object> args = new HashMap<>();
        args.put("pID", CryptoUtil.encryptText(pid));
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.findPeopleHotspot(url, args), callback);
    }

    /**
     * 获得专家的微课
     */
    public void getExpertVideos(Observer<ExpertVideoBean> callback, String pid, int page) {
        // Same fields as getExpertHotspots, sent to the expert video path.
        String url = baseUrl + "/people/findPeopleVideo";
        Map<String, Object> args = new HashMap<>();
        args.put("pID", CryptoUtil.encryptText(pid));
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.findPeopleVideo(url, args), callback);
    }

    /**
     * 获得专家的团队
     */
    public void getExpertTeams(Observer<ExpertTeamBean> callback, String pid, int page) {
        // Same fields as getExpertHotspots, sent to the expert team path.
        String url = baseUrl + "/people/findPeopleTeam";
        Map<String, Object> args = new HashMap<>();
        args.put("pID", CryptoUtil.encryptText(pid));
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.findPeopleTeam(url, args), callback);
    }

    /**
     * 获取专家详情
     */
    public void getExpertDetail(Observer<ExpertDetailBean> callback, String pid) {
        // The encrypted pid is the only field; getNewExpertDetail sends the same field to
        // findNewPeople.
        String url = baseUrl + "/people/findPeople";
        Map<String, String> args = new HashMap<>();
        args.put("pID", CryptoUtil.encryptText(pid));
        execute(api.findPeople(url, args), callback);
    }

    /**
     * 获取专家详情（新版）
     */
    public void getNewExpertDetail(Observer<ExpertDetailNewBean> callback, String pid) {
        // Same "pID" field as getExpertDetail, decoded into ExpertDetailNewBean.
        String url = baseUrl + "/people/findNewPeople";
        Map<String, String> args = new HashMap<>();
        args.put("pID", CryptoUtil.encryptText(pid));
        execute(api.findNewPeople(url, args), callback);
    }

    /**
     * 获取专题详情
     */
    public void getCourseDetail(Observer<CourseDetailBean> callback, String cid) {
        // The encrypted cid is the only field; getNewCourseDetail sends the same field to
        // findNewCourse.
        String url = baseUrl + "/course/findCourse";
        Map<String, String> args = new HashMap<>();
        args.put("cid", CryptoUtil.encryptText(cid));
        execute(api.findCourse(url, args), callback);
    }

    /**
     * 获取专题详情（新版）
     */
    public void getNewCourseDetail(Observer<CourseDetailNewBean> callback, String cid) {
        // Same "cid" field as getCourseDetail, decoded into CourseDetailNewBean.
        String url = baseUrl + "/course/findNewCourse";
        Map<String, String> args = new HashMap<>();
        args.put("cid", CryptoUtil.encryptText(cid));
        execute(api.findNewCourse(url, args), callback);
    }

    /**
     * 获得微课栏目
     */
    public void getVideoItems(Observer<CourseItemNewBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/item/videoItem";
        execute(api.getVideoItems(url), callback);
    }

    /**
     * 下架微课
     */
    public void deleteVideo(Observer<DeleteVideoBean> callback, String vid) {
        // Same path and "vID" field as deleteContributedVideo, but sent through api.deleteVideo
        // and decoded as DeleteVideoBean.
        String url = baseUrl + "/video/deleteConVideo";
        Map<String, String> args = new HashMap<>();
        args.put("vID", CryptoUtil.encryptText(vid));
        execute(api.deleteVideo(url, args), callback);
    }

    /**
     * 提交图片认证
     */
    public void submitIdentityProof(Observer<PicVerifyBean> callback, String idPath, String workPath) {
        // Builds a multipart form holding the token and two images, "idPicture" and "workPicture".
        // Each image is compressed by Luban on the calling thread before execute hands the upload
        // to the IO scheduler.
        String url = baseUrl + "/user/pictureVerify";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("token", token);

        idPath = idPath.replace("file://", "");
        workPath = workPath.replace("file://", "");

        File file = new File(idPath);
        // Luban's synchronous get() returns a list of compressed files, and the first one replaces
        // the original. If it throws IOException, file still points at the uncompressed original
        // and the upload goes ahead with that.
        try {
            file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Takes the extension, dot included, from the final file name; for "x.jpg" it is ".jpg".
        // The name needs a dot, because lastIndexOf would give -1 and substring(-1) throws.
        String ext = file.getName().substring(file.getName().lastIndexOf("."));
        // The uploaded name is a random UUID with its hyphens removed, which leaves 32 hex
        // characters, followed by the extension, for example 32 hex characters then ".jpg". The
        // local file name never reaches the server.
        builder.addFormDataPart("idPicture", UUID.randomUUID().toString().replace("-", "") + ext,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));

        // The file variable is reused for the second image, which gets the same compress, fallback
        // and rename steps as the first.
        file = new File(workPath);
        try {
            file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ext = file.getName().substring(file.getName().lastIndexOf("."));
        builder.addFormDataPart("workPicture", UUID.randomUUID().toString().replace("-", "") + ext,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));

        MultipartBody build = builder.build();
        execute(api.pictureVerify(url, build), callback);
    }

    /**
     * 添加微课观看记录
     */
    public void addVideoHistory(Observer<AddVideoHistoryBean> callback, String location, String minutes) {
        // The minutes argument is sent under "duration" and location under "videoLocation", both
        // untouched.
        String url = baseUrl + "/video/addVideoHistory";
        Map<String, String> args = new HashMap<>();
        args.put("videoLocation", location);
        args.put("duration", minutes);
        execute(api.addVideoHistory(url, args), callback);
    }

    /**
     * 获得用户的微课观看记录
     */
    public void getVideoHistory(Observer<VideoHistoryBean> callback, String page) {
        // The page String goes through encryptText; the map holds Object values but only Strings
        // are stored.
        String url = baseUrl + "/video/videoHistory";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.getVideoHistory(url, args), callback);
    }

    /**
     * 用户清空微课观看记录
     */
    public void clearVideoHistory(Observer<ClearHistoryBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/video/clearHistory";
        execute(api.clearVideoHistory(url), callback);
    }


    /**
     * Same encrypt-into-set step as the other batch deletes. The array order follows HashSet
     * iteration, and an empty set sends an empty array.
     */
    public void deleteVideoHistory(Observer<DeleteHistoryBean> callback, HashSet<String> idSet) {
        String url = baseUrl + "/video/deleteHistory";
        HashSet<String> encrypted = new HashSet<>();
        for(String s : idSet) {
            encrypted.add(CryptoUtil.encryptText(s));
        }
        String[] strings = encrypted.toArray(new String[encrypted.size()]);
        execute(api.deleteVideoHistory(url, strings), callback);
    }

    /**
     * 获得用户自发布的所有视频
     */
    public void getMyContributedVideos(Observer<UserContributionBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/video/myConVideo";
        execute(api.getMyConVideos(url), callback);
    }

    /**
     * 获得用户审核中的视频
     */
    public void getMyReviewVideos(Observer<UserReviewBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/video/myReviewVideo";
        execute(api.getMyReviewVideos(url), callback);
    }

    /**
     * 审核通过视频
     */
    public void approveReviewVideo(Observer<DoReviewVideoBean> callback, String reviewId, String vid) {
        // "opera" set to "1" marks approval; rejectReviewVideo sends "0" on the same path. The
        // review id is sent untouched and the video id after encryptText.
        String url = baseUrl + "/video/operaReviewVideo";
        Map<String, String> args = new HashMap<>();
        args.put("opera", "1");
        args.put("reviewid", reviewId);
        args.put("vID", CryptoUtil.encryptText(vid));
        execute(api.operaReviewVideo(url, args), callback);
    }

    /**
     * 审核驳回视频
     */
    public void rejectReviewVideo(Observer<DoReviewVideoBean> callback, String reviewId, String reason, String vid) {
        // "opera" set to "0" marks rejection and adds the untouched "reason"; everything else
        // matches approveReviewVideo.
        String url = baseUrl + "/video/operaReviewVideo";
        Map<String, String> args = new HashMap<>();
        args.put("opera", "0");
        args.put("reviewid", reviewId);
        args.put("reason", reason);
        args.put("vID", CryptoUtil.encryptText(vid));
        execute(api.operaReviewVideo(url, args), callback);
    }

    /**
     * 修改审核中的视频信息
     */
    public void updateReviewVideo(Observer<UpdateReviewVideoBean> callback, String reviewId, String vid, String videoName, String videoDescription) {
        // reviewid, name and description go untouched; only the video id goes through encryptText.
        String url = baseUrl + "/video/updateReviewVideo";
        Map<String, String> args = new HashMap<>();
        args.put("reviewid", reviewId);
        args.put("vID", CryptoUtil.encryptText(vid));
        args.put("videoName", videoName);
        args.put("videoDescription", videoDescription);
        execute(api.updateReviewVideo(url, args), callback);
    }

    /**
     * 按类型清空投稿的微课视频
     */
    public void clearVideos(Observer<ClearVideoBean> callback, int type) {
        // The map is typed String to Integer, so "type" is sent as a boxed int rather than as
        // text.
        String url = baseUrl + "/video/deleteAllConVideo";
        Map<String, Integer> args = new HashMap<>();
        args.put("type", type);
        execute(api.deleteAllConVideos(url, args), callback);
    }

    /**
     * 上传用户头像
     */
    public void uploadUserPicture(Observer<UploadUserPicBean> callback, String path) {
        String url = baseUrl + "/user/uploadUserPicture";

        File file = new File(path);
        // Same Luban fallback as elsewhere: if get() throws IOException, the original file is
        // sent.
        try {
            file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
        execute(api.uploadUserPicture(url, body), callback);
    }

    /**
     * 提交专家信息纠错
     */
    public void submitErrorCorrection(Observer<CorrectBean> callback, String pid, String text, List<String> pictures) {
        // The message, the encrypted pID and the token come first, then one "pics" part per
        // picture path. An empty list sends just the three text fields.
        String url = baseUrl + "/people/errorCorrection";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("message", text);
        builder.addFormDataPart("pID", CryptoUtil.encryptText(pid));
        builder.addFormDataPart("token", token);

        for (String path : pictures) {
            path = path.replace("file://", "");
            File file = new File(path);
            try {
                file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String ext = file.getName().substring(file.getName().lastIndexOf("."));
            builder.addFormDataPart("pics", UUID.randomUUID().toString().replace("-", "") + ext,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody build = builder.build();
        execute(api.errorCorrection(url, build), callback);
    }

    /**
     * 提交反馈图片
     */
    public void uploadFeedbackPictures(Observer<UploadFeedPicBean> callback, List<String> pictures) {
        // Sends only "pictures" parts and no token. When the list is empty the builder has no
        // parts, and OkHttp's MultipartBody.Builder.build throws IllegalStateException, so callers
        // must pass at least one path.
        String url = baseUrl + "/user/addFeedbackPics";

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        for (String path : pictures) {
            path = path.replace("file://", "");
            File file = new File(path);
            try {
                file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String ext = file.getName().substring(file.getName().lastIndexOf("."));
            builder.addFormDataPart("pictures", UUID.randomUUID().toString().replace("-", "") + ext,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody build = builder.build();
        execute(api.addFeedbackPics(url, build), callback);
    }

    /**
     * 上传错误日志文件
     */
    public void uploadCrashFile(Observer<UploadCrashBean> callback, File file) {
        // The file is sent as given, with no pass through the Luban chain, under its own name
        // in the "file" part.
        String url = baseUrl + "/check/upErrorFiles";
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        execute(api.uploadErrorFile(url, body), callback);
    }

    /**
     * 发布热点
     */
    public void addHotspot(Observer<AddHotspotBean> callback, String text, List<String> pictures) {
        // The "description" text part always comes first, so an empty picture list still yields a
        // valid multipart body. Each image follows as an "imgs" part, with no token field.
        String url = baseUrl + "/hotspot/addHotspot";

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("description", text);
        // Every path is compressed on the calling thread in list order, so a long list delays the
        // start of the request by that much.
        for (String path : pictures) {
            path = path.replace("file://", "");
            File file = new File(path);
            try {
                file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String ext = file.getName().substring(file.getName().lastIndexOf("."));
            builder.addFormDataPart("imgs", UUID.randomUUID().toString().replace("-", "") + ext,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody build = builder.build();
        execute(api.addHotspot(url, build), callback);
    }

    /**
     * 获取我的热点
     */
    public void getMyHotspot(Observer<MyHotspotBean> callback) {
        // Same path as getMyHotspotPage but with no page argument, decoded as MyHotspotBean
        // instead of UserHotspotBean.
        String url = baseUrl + "/hotspot/myHotspot";
        execute(api.getMyHotspot(url), callback);
    }

    /**
     * 分页获取我的热点
     */
    public void getMyHotspotPage(Observer<UserHotspotBean> callback, int page) {
        // Adds the encrypted page to the same myHotspot path.
        String url = baseUrl + "/hotspot/myHotspot";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.getMyHotspotPage(url, args), callback);
    }

    /**
     * 获取热点浏览记录
     */
    public void getHotspotHistory(Observer<HotspotHistoryBean> callback, String page) {
        // The page String is encrypted and is the only field.
        String url = baseUrl + "/hotspot/hotspotHistory";
        Map<String, String> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.getHotspotHistory(url, args), callback);
    }

    /**
     * 添加热点浏览记录
     */
    public void addHotspotHistory(Observer<AddHotspotHistoryBean> callback, String location) {
        // location is sent untouched.
        String url = baseUrl + "/hotspot/addHotspotHistory";
        Map<String, String> args = new HashMap<>();
        args.put("location", location);
        execute(api.addHotspotHistory(url, args), callback);
    }

    /**
     * 获取热点评论
     */
    public void getHotspotComments(Observer<HotCommentBean> callback, int page, String hid) {
        // Both the page, as text, and the hotspot id go through encryptText.
        String url = baseUrl + "/hotspot/hotspotComment";
        Map<String, String> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        args.put("hid", CryptoUtil.encryptText(hid));
        execute(api.getHotspotComments(url, args), callback);
    }

    /**
     * 添加热点评论
     */
    public void addHotspotComment(Observer<AddHotCommentBean> callback, String hid, String text) {
        // The hotspot id is encrypted and the comment text is sent untouched as "description".
        String url = baseUrl + "/hotspot/addHotspotComment";
        Map<String, String> args = new HashMap<>();
        args.put("hid", CryptoUtil.encryptText(hid));
        args.put("description", text);
        execute(api.addHotspotComment(url, args), callback);
    }

    /**
     * 热点加二级评论
     */
    public void addHotspotReplyComment(Observer<AddHotCommentBean> callback, String hid, String text, String replay) {
        // The argument named replay is sent untouched under "replyHcid", which marks the comment
        // being answered; the other fields match addHotspotComment.
        String url = baseUrl + "/hotspot/addHotspotComment";
        Map<String, String> args = new HashMap<>();
        args.put("hid", CryptoUtil.encryptText(hid));
        args.put("description", text);
        args.put("replyHcid", replay);
        execute(api.addHotspotComment(url, args), callback);
    }

    /**
     * 删除热点浏览记录
     */
    public void deleteHotspotHistory(Observer<DeleteHotHistoryBean> callback, HashSet<String> idSet) {
        // Same batch-delete pattern: each id is encrypted into a new set and sent as an array
        // whose order is unspecified.
        String url = baseUrl + "/hotspot/deleteHistory";
        HashSet<String> encrypted = new HashSet<>();
        for(String s : idSet) {
            encrypted.add(CryptoUtil.encryptText(s));
        }
        String[] strings = encrypted.toArray(new String[encrypted.size()]);
        execute(api.deleteHotspotHistory(url, strings), callback);
    }

    /**
     * 清空热点浏览记录
     */
    public void clearHotspotHistory(Observer<ClearHotHistoryBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/hotspot/clearHistory";
        execute(api.clearHotspotHistory(url), callback);
    }

    /**
     * 获得该用户的点赞消息
     */
    public void getUserLikeNews(Observer<UserLikeNewsBean> callback, int page) {
        // The like, comment, system and follow news getters share one pattern: the page is
        // encrypted as text and is the only field, with no token.
        String url = baseUrl + "/user/likeNews";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.getLikeNews(url, args), callback);
    }

    /**
     * 获得该用户的评论消息
     */
    public void getUserCommentNews(Observer<UserCommentNewsBean> callback, int page) {
        String url = baseUrl + "/user/commentNews";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.getCommentNews(url, args), callback);
    }

    /**
     * 获得该用户的第page系统消息
     */
    public void getSystemNews(Observer<UserSystemNewsBean> callback, int page) {
        String url = baseUrl + "/user/systemNews";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.getSystemNews(url, args), callback);
    }

    /**
     * 获得该用户的所有粉丝消息
     */
    public void getUserFollowNews(Observer<UserFollowNewsBean> callback, int page) {
        String url = baseUrl + "/user/followNews";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        execute(api.getFollowNews(url, args), callback);
    }

    /**
     * 获得我的消息
     */
    public void getMyNews(Observer<UserNewsBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/user/myNews";
        execute(api.getMyNews(url), callback);
    }

    /**
     * 获得未读消息数
     */
    public void getUserNewsCount(Observer<MsgBean> callback) {
        // Sends only the token.
        String url = baseUrl + "/user/getUserNewsNum";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getUserNewsNum(url, args), callback);
    }

    /**
     * 将全部消息设为已读
     */
    public void setAllNewsRead(Observer<ReadAllBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/user/setAllNewsReaded";
        execute(api.setAllNewsRead(url), callback);
    }

    /**
     * 将指定消息设为已读
     */
    public void setNewsRead(Observer<ReadNewsBean> callback, String id) {
        String url = baseUrl + "/user/setNewsReaded";
        // Wraps the single id in a one-element array without encrypting it, so the same ApiService
        // method that takes an array can be used for one message.
        String[] params = {id};
        execute(api.setNewsRead(url, params), callback);
    }

    /**
     * 删除投稿的微课
     */
    public void deleteContributedVideo(Observer<DeleteUserContributionBean> callback, String vid) {
        // Same path and "vID" field as deleteVideo, but sent through api.deleteConVideo and
        // decoded as DeleteUserContributionBean.
        String url = baseUrl + "/video/deleteConVideo";
        Map<String, String> args = new HashMap<>();
        args.put("vID", CryptoUtil.encryptText(vid));
        execute(api.deleteConVideo(url, args), callback);
    }

    /**
     * 删除全部热点
     */
    public void clearHotspots(Observer<ClearHotspotBean> callback) {
        // Sends no arguments.
        String url = baseUrl + "/hotspot/deleteAllHotspot";
        execute(api.deleteAllHotspot(url), callback);
    }

    /**
     * 获取字幕地址
     */
    public void getCaptionLocation(Observer<VideoSubBean> callback, String id) {
        // The id argument is sent untouched under "location", next to the token.
        String url = baseUrl + "/video/getCaptionLocation";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("location", id);
        execute(api.getCaptionLocation(url, args), callback);
    }

    /**
     * 点赞(type 2)
     */
    public void addLikeType2(Observer<LikeBean> callback, String key) {
        // The four addLikeType methods differ only in the "type" string, "1" to "4". Each sends
        // the encrypted id and the token; the matching removeLikeType methods send the same id and
        // type but no token.
        String url = baseUrl + "/user/addUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "2");
        args.put("token", token);
        execute(api.addUserLike(url, args), callback);
    }

    /**
     * 点赞(type 1)
     */
    public void addLikeType1(Observer<LikeBean> callback, String key) {
        String url = baseUrl + "/user/addUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "1");
        args.put("token", token);
        execute(api.addUserLike(url, args), callback);
    }

    /**
     * 点赞(type 4)
     */
    public void addLikeType4(Observer<LikeBean> callback, String key) {
        String url = baseUrl + "/user/addUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "4");
        args.put("token", token);
        execute(api.addUserLike(url, args), callback);
    }

    /**
     * Same request as the other addLikeType methods with "type" "3".
     */
    public void addLikeType3(Observer<LikeBean> callback, String key) {
        String url = baseUrl + "/user/addUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "3");
        args.put("token", token);
        execute(api.addUserLike(url, args), callback);
    }


    /**
     * 取消点赞
     */
    public void removeLikeType4(Observer<LikeBean> callback, String key) {
        // Removes the like, sending the encrypted id and "type" "4"; there is no token field.
        String url = baseUrl + "/user/deleteUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "4");
        execute(api.deleteUserLike(url, args), callback);
    }

    /**
     * Same removal request with "type" "3".
     */
    public void removeLikeType3(Observer<LikeBean> callback, String key) {
        String url = baseUrl + "/user/deleteUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "3");
        execute(api.deleteUserLike(url, args), callback);
    }

    /**
     * Same removal request with "type" "1".
     */
    public void removeLikeType1(Observer<LikeBean> callback, String key) {
        String url = baseUrl + "/user/deleteUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "1");
        execute(api.deleteUserLike(url, args), callback);
    }

    /**
     * Same removal request with "type" "2".
     */
    public void removeLikeType2(Observer<LikeBean> callback, String key) {
        String url = baseUrl + "/user/deleteUserLike";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(key));
        args.put("type", "2");
        execute(api.deleteUserLike(url, args), callback);
    }

    /**
     * 关注专家
     */
    public void addFollowExpert(Observer<AddFollowExpertBean> callback, String key) {
        // The expert id goes through encryptText as "expertid", next to the token.
        String url = baseUrl + "/user/addFollowExpert";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("expertid", CryptoUtil.encryptText(key));
        execute(api.addFollowExpert(url, args), callback);
    }

    /**
     * 取消关注专家
     */
    public void unfollowExpert(Observer<UnfollowExpertBean> callback, String key) {
        // Sends only the encrypted "expertid"; no token is added, unlike addFollowExpert.
        String url = baseUrl + "/user/unFollowExpert";
        Map<String, String> args = new HashMap<>();
        args.put("expertid", CryptoUtil.encryptText(key));
        execute(api.unFollowExpert(url, args), callback);
    }

    /**
     * 添加专家
     */
    public void addExpert(Observer<AddExpertBean> callback, String realName, String company, List<String> titles, List<String> keys, String path) {
        // Builds a form with "type" fixed to "people", followed by the name and company. Each
        // title and each keyword becomes its own repeated part, and an optional "photo" comes
        // last; addCompany posts to the same path.
        String url = baseUrl + "/people/addNewPeople";

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("type", "people");

        builder.addFormDataPart("realName", realName);
        builder.addFormDataPart("company", company);

        // One "titles" part per list entry, in list order; an empty list adds none. The "keywords"
        // loop below works the same way.
        for (String s : titles) {
            builder.addFormDataPart("titles", s);
        }
        for (String s : keys) {
            builder.addFormDataPart("keywords", s);
        }

        // The photo part is added only when StringUtils.isEmpty reports a path. Otherwise the form
        // is sent without an image.
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path.replace("file://", ""));
            try {
                file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Same extension and random-name rule as the other uploads: the final file name must
            // contain a dot.
            String ext = file.getName().substring(file.getName().lastIndexOf("."));
            builder.addFormDataPart("photo", UUID.randomUUID().toString().replace("-", "") + ext,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody build = builder.build();
        execute(api.addNewPeople(url, build), callback);
    }

    /**
     * 添加公司
     */
    public void addCompany(Observer<AddExpertBean> callback, String realName, String company, List<String> keys, String path) {
        // Same path as addExpert with "type" fixed to "company". The company argument is sent
        // under "url", and there are no title parts.
        String url = baseUrl + "/people/addNewPeople";

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("type", "company");
        builder.addFormDataPart("realName", realName);
        builder.addFormDataPart("url", company);

        for (String s : keys) {
            builder.addFormDataPart("keywords", s);
        }

        // The optional photo follows the same compress, fallback and rename steps as in addExpert.
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path.replace("file://", ""));
            try {
                file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String ext = file.getName().substring(file.getName().lastIndexOf("."));
            builder.addFormDataPart("photo", UUID.randomUUID().toString().replace("-", "") + ext,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody build = builder.build();
        execute(api.addNewPeople(url, build), callback);
    }

    /**
     * 提交专家认领请求信息
     */
    public void claimPeople(Observer<ClaimPeopleBean> callback, String pid, String email, String emailCode, String inviteCode) {
        // Only the expert id is encrypted; email, emailCode and inviteCode go as given, next to
        // the token.
        String url = baseUrl + "/people/claimPeople";
        Map<String, String> args = new HashMap<>();
        args.put("pID", CryptoUtil.encryptText(pid));
        args.put("email", email);
        args.put("emailCode", emailCode);
        args.put("token", token);
        args.put("inviteCode", inviteCode);
        execute(api.claimPeople(url, args), callback);
    }

    /**
     * 认领专家时提交图片认证
     */
    public void submitClaimProof(Observer<PicVerifyBean> callback, String idcard, String workcard, String pid, String inviteCode) {
        // Posts to the same pictureVerify path as submitIdentityProof, adding inviteCode, "type"
        // set to "claim" and the encrypted pID before the two images.
        String url = baseUrl + "/user/pictureVerify";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("inviteCode", inviteCode);
        builder.addFormDataPart("type", "claim");
        builder.addFormDataPart("pID", CryptoUtil.encryptText(pid));

        idcard = idcard.replace("file://", "");
        workcard = workcard.replace("file://", "");

        File file = new File(idcard);
        // If Luban fails, the uncompressed ID image is sent instead; the work image below gets the
        // same fallback.
        try {
            file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String ext = file.getName().substring(file.getName().lastIndexOf("."));
        builder.addFormDataPart("idPicture", UUID.randomUUID().toString().replace("-", "") + ext,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));

        file = new File(workcard);
        try {
            file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ext = file.getName().substring(file.getName().lastIndexOf("."));
        builder.addFormDataPart("workPicture", UUID.randomUUID().toString().replace("-", "") + ext,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));

        MultipartBody build = builder.build();
        execute(api.pictureVerify(url, build), callback);
    }

    /**
     * 加密校验，使用相对地址
     */
    public void checkEncrypt(Observer<CheckEncryptBean> callback, int id) {
        // The path is handed over with no base URL. Because it starts with "/", Retrofit resolves
        // it against the root of the host configured in baseUrl, ignoring any path segment in
        // baseUrl.
        String url = "/check/encypt";
        Map<String, String> args = new HashMap<>();
        args.put("id", CryptoUtil.encryptText(id+""));
        execute(api.checkEncrypt(url, args), callback);
    }

    /**
     * 向专家提问
     */
    public void addQuestion(Observer<AddQuestionBean> callback, String question, String pid, boolean anonymous, List<String> pictures, String price) {
        // The question, the encrypted expert id, the token, anonymous and price come first as text
        // parts, then one "pics" part per picture. An empty picture list still gives a valid body.
        String url = baseUrl + "/user/addQuestion";

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("question", question);
        builder.addFormDataPart("expert", CryptoUtil.encryptText(pid));
        builder.addFormDataPart("token", token);
        // Boolean concatenation turns anonymous into "true" or "false"; price is already a String,
        // so price + "" leaves it unchanged.
        builder.addFormDataPart("anonymous", anonymous + "");
        builder.addFormDataPart("price", price + "");

        for (String path : pictures) {
            path = path.replace("file://", "");
            File file = new File(path);
            try {
                file = (File) Luban.with(LandemexApplication.getAppContext()).load(file).get().get(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String ext = file.getName().substring(file.getName().lastIndexOf("."));
            builder.addFormDataPart("pics", UUID.randomUUID().toString().replace("-", "") + ext,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody build = builder.build();
        execute(api.addQuestion(url, build), callback);
    }

    /**
     * 获取修改手机号的短信验证码
     */
    public void sendUpdatePhoneSms(Observer<SendLoginSmsBean> callback, String phone) {
        // Same SMS path with "type" set to "updatePhone"; the code it triggers is what updatePhone
        // sends.
        String url = baseUrl + "/user/sendSMS";
        Map<String, String> args = new HashMap<>();
        args.put("phone", phone);
        args.put("type", "updatePhone");
        execute(api.sendSms(url, args), callback);
    }

    /**
     * 获取付费转发的用户
     */
    public void getPaidForwardPeople(Observer<PaidForwardPeopleBean> callback, String type, String param) {
        // Only param goes through encryptText; type is sent as given, next to the token.
        String url = baseUrl + "/forward/getPaidForwardPeople";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("type", type);
        args.put("param", CryptoUtil.encryptText(param));
        execute(api.getPaidForwardPeople(url, args), callback);
    }


    /**
     * 支付
     */
    public void payForItem(Observer<PayBean> callback, String type, String uuid) {
        // param is added only when uuid is not the empty string, so passing "" sends just token
        // and type.
        String url = baseUrl + "/account/pay";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("type", type);
        if(!uuid.equals("")) {
            args.put("param", uuid);
        }
        execute(api.pay(url, args), callback);
    }

    /**
     * 获取通讯录中的用户及付费转发信息
     */
    public void getPaidForwardPeopleWithType(Observer<PaidForwardPeopleBean> callback, String users, String type, String param) {
        // Posts to the address-list path, decoded through api.getPaidForwardPeople into
        // PaidForwardPeopleBean. Both users and param are encrypted.
        String url = baseUrl + "/forward/getAddressListPeople";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("users", CryptoUtil.encryptText(users));
        args.put("type", type);
        args.put("param", CryptoUtil.encryptText(param));
        execute(api.getPaidForwardPeople(url, args), callback);
    }

    /**
     * 获取用户已经购买过的微课视频等
     */
    public void getPaidVideos(Observer<PaidViewBean> callback, String page) {
        // The page String goes through encryptText as it is.
        String url = baseUrl + "/video/purchasedVideo";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("page", CryptoUtil.encryptText(page));
        execute(api.getPurchasedVideos(url, args), callback);
    }

    /**
     * 获取签到信息
     */
    public void getSignInInfo(Observer<SignInfoBean> callback) {
        // Sends only the token.
        String url = baseUrl + "/user/mySignIn";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.getMySignIn(url, args), callback);
    }

    /**
     * 创建直播
     */
    public void addLive(String liveName, String liveDesc, boolean record, Observer<LivePushUrlBean> callback) {
        // record is stored as a boxed Boolean under "isRecord" in the Object map, next to the
        // token and the untouched name and description.
        String url = baseUrl + "/live/addLive";
        Map<String, Object> args = new HashMap<>();
        args.put("token", token);
        args.put("liveName", liveName);
        args.put("liveDesc", liveDesc);
        args.put("isRecord", record);
        execute(api.addLive(url, args), callback);
    }

    /**
     * 按关键词获取某位根据uid关注者列表
     */
    public void getFollowingListByKey(Observer<FollowingListBean> callback, String page, String uid, String key) {
        // A null key or uid leaves that field out. key is sent untouched, while uid and page go
        // through encryptText.
        String url = baseUrl + "/user/findFollowList";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        if (key != null) {
            args.put("key", key);
        }
        if (uid != null) {
            args.put("uid", CryptoUtil.encryptText(uid));
        }
        execute(api.findFollowList(url, args), callback);
    }

    /**
     * 按关键词获取某位根据uid粉丝列表
     */
    public void getFollowerListByKey(Observer<FollowerListBean> callback, String page, String uid, String key) {
        // Same optional-field rule as getFollowingListByKey, sent to the follower path.
        String url = baseUrl + "/user/findBeFollowList";
        Map<String, Object> args = new HashMap<>();
        args.put("page", CryptoUtil.encryptText(page + ""));
        if (key != null) {
            args.put("key", key);
        }
        if (uid != null) {
            args.put("uid", CryptoUtil.encryptText(uid));
        }
        execute(api.findBeFollowList(url, args), callback);
    }

    /**
     * The caller's map is posted untouched, with no token or encryption added.
     */
    public void reReviewVideo(Observer<ReReviewVieoBean> callback, final Map<String, String> args) {
        String url = baseUrl + "/video/reReviewVideo";
        execute(api.reReviewVideo(url, args), callback);
    }

    /**
     * 检查聊天用户是否已注册
     */
    public void checkChatRegistration(String userId1, String userId2, Observer<NormalBean> callback) {

        // Both user ids go through encryptText, next to the token.
        String url = baseUrl + "/chat/checkRegist";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("user1", CryptoUtil.encryptText(userId1));
        args.put("user2", CryptoUtil.encryptText(userId2));
        execute(api.checkChatRegist(url, args), callback);
    }

    /**
     * 获取直播状态
     */
    public void getLiveStatus(Observer<LiveStatus> callback) {
        // Sends only the token.
        String url = baseUrl + "/live/checkLiveStatus";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.checkLiveStatus(url, args), callback);
    }

    /**
     * 开启新的直播
     */
    public void beginLive(String url, Observer<NormalBean> callback) {
        // The parameter named url is the push address and is sent as "pushUrl"; the request itself
        // goes to url2.
        String url2 = baseUrl + "/live/beginLive";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("pushUrl", url);
        execute(api.beginLive(url2, args), callback);
    }

    /**
     * 直播结束
     */
    public void endLive(Observer<NormalBean> callback) {
        // Sends only the token.
        String url = baseUrl + "/live/endLive";
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        execute(api.endLive(url, args), callback);
    }

    /**
     * 刷新视频凭证
     */
    public void refreshVideoAuth(Observer<RefreshVideoAuthBean> callback, String uuid) {
        // The uuid argument is sent untouched as "videoId".
        String url = baseUrl + "/video/refreshAuth";
        Map<String, String> args = new HashMap<>();
        args.put("videoId", uuid);
        execute(api.refreshAuth(url, args), callback);
    }

    /**
     * 获取视频凭证
     */
    public void getVideoAuth(Observer<VideoAuthBean> callback, String uuid) {
        // Same "videoId" field as refreshVideoAuth, sent to the /check/videos path.
        String url = baseUrl + "/check/videos";
        Map<String, String> args = new HashMap<>();
        args.put("videoId", uuid);
        execute(api.checkVideos(url, args), callback);
    }

    /**
     * 获取视频上传凭证
     */
    public void getUploadAuth(Observer<UploadVideoAuthBean> callback, String uuid) {
        // The uuid argument is sent untouched as "fileName".
        String url = baseUrl + "/video/getAuth";
        Map<String, String> args = new HashMap<>();
        args.put("fileName", uuid);
        execute(api.getUploadAuth(url, args), callback);
    }

    /**
     * Every request method above ends here. subscribeOn(Schedulers.io()) runs the synchronous
     * Retrofit call off the main thread, and observeOn(AndroidSchedulers.mainThread()) delivers
     * onNext, onError and onComplete on the UI thread. unsubscribeOn(Schedulers.io()) moves
     * disposal of the upstream onto the IO scheduler. The Observer's onSubscribe fires on the
     * thread that called the request method and hands it the Disposable for cancelling. The raw
     * types bypass generic checks, so the Observer must accept the bean type that the ApiService
     * method emits.
     */
    private void execute(Observable observable, final Observer callback) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
