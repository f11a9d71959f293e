/*
 * Walks the login, account-binding, password-reset, interest-tag, about and settings screens under
 * Robolectric. It checks the next started activity, toasts, AppPreferences and the records
 * GettingInBackend reads from the shared server. Screens are chained by hand: started waits for
 * and consumes the next started intent and checks its target, and open builds that activity from
 * the intent. smsCode requests a code through a screen's button and reads what the backend logged
 * for the number in its (dialling code)number form. press clicks dialog buttons by label, and the
 * WeChat tests install a signed package and build the SDK's reply intent to finish sign-in.
 */
package com.landemex.android.UserFunctionPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.HomePage.Activity.WelcomeActivity;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.AboutActivity;
import com.landemex.android.UserInfoPage.Activity.OpenSourceActivity;
import com.landemex.android.UserInfoPage.Activity.OpenWebActivity;
import com.landemex.android.UserInfoPage.Activity.UserSettingActivity;
import com.landemex.android.UserInfoPage.SelectCountryPage.SelectCountryActivity;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.GettingInBackend;
import okio.Okio;

/** Getting in: the login screens, binding, reset, interest tags, the info pages, settings. */
public class GettingInTest extends JobTestBase {

    /**
     * Builds the activity with the given intent and runs it through setup, so it is resumed when
     * returned.
     */
    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * peek waits without consuming the intent; get then removes it, so a later call waits for a
     * later start. The class-name check fails the test if the screen went elsewhere.
     */
    private static Intent started(Activity a, Class<?> expected) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Asks for an SMS code with the screen's button and reads it where the backend logs it. */
    private static String smsCode(Activity a, int button, String sentTo) {
        // The code is read only after the success toast, once the backend has taken the request;
        // sentTo must be in the backend's key format, the dialling code in parentheses before the
        // number.
        a.findViewById(button).performClick();
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return GettingInBackend.code(server, sentTo);
    }

    private static String tokenUid() {
        // Maps the stored token to a user id through the backend; null means the backend does not
        // know the token, as after logout.
        return GettingInBackend.uidOf(server, (String) AppPreferences.getInstance().get("token", ""));
    }

    /**
     * Collects every matching TextView instead of the first one, so that press can keep only the
     * Buttons and callers can count matches.
     */
    private static List<View> find(View v, String text, List<View> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
        }
        return out;
    }

    /** Presses a button of the dialog on screen, as a person would. */
    private static void press(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog is no longer showing, so a press never goes to a closed
        // dialog.
        assertTrue(dialog.isShowing());
        for (View v : find(dialog.getWindow().getDecorView(), text, new ArrayList<>())) {
            // Only Button matches are clicked, so a plain TextView with the same text, such as a
            // message, is left alone.
            if (v instanceof Button) v.performClick();
        }
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        // The Me tab's header (the name, 登录 before anyone logs in) opens the login
        MainActivity me = openHome(null);
        Finger.tap(me.findViewById(R.id.main_tab_user));
        Finger.tap(R.id.layout_user_login, me.findViewById(R.id.user_info_name));
        PhoneLoginActivity login = open(PhoneLoginActivity.class, started(me, PhoneLoginActivity.class));
        login.findViewById(R.id.login_button_select_country).performClick();
        // The country picker is started for a result; its reply is delivered back by hand with
        // receiveResult, using the same pick intent so the login screen can match it to its
        // request.
        Intent pick = started(login, SelectCountryActivity.class);
        SelectCountryActivity countries = open(SelectCountryActivity.class, pick);
        TextView hongKong = Finger.scrollTo(countries.findViewById(R.id.list_select_country), "中国香港");
        Finger.tap(R.id.layout, hongKong);
        // The result code is checked before it is forwarded, so a picker that closed without
        // setting that code fails here.
        assertEquals(233, shadowOf(countries).getResultCode());
        shadowOf(login).receiveResult(pick, 233, shadowOf(countries).getResultIntent());
        // Choosing 中国香港 sets the shown dialling code to +852, which then prefixes the number in
        // the form the backend logs, (852)61234567.
        assertEquals("+852", ((TextView) login.findViewById(R.id.phone_login_code)).getText().toString());

        type(login, R.id.text_login_phone_number, "61234567");
        type(login, R.id.text_phone_login_key, smsCode(login, R.id.button_get_phone_key, "(852)61234567"));
        login.findViewById(R.id.button_phone_login).performClick();
        Intent home = started(login, MainActivity.class);
        // CLEAR_TASK on the home intent means the login screens are not kept beneath home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("(852)61234567", AppPreferences.getInstance().get("telephone", ""));
        assertTrue(tokenUid() != null);
    }

    @Test
    public void accountAndPasswordLogIn() {
        PhoneLoginActivity phone = open(PhoneLoginActivity.class, null);
        phone.findViewById(R.id.phone_text_normal_login).performClick();
        LoginActivity login = open(LoginActivity.class, started(phone, LoginActivity.class));
        type(login, R.id.text_username, "13800000001");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.button_login).performClick();
        Intent home = started(login, MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The account-and-password login must issue a token for user 1 and also store the password
        // in AppPreferences.
        assertEquals("1", tokenUid());
        assertEquals("123456", AppPreferences.getInstance().get("password", ""));
    }

    @Test
    public void refusedPasswordOrCodeKeepsTheUserOnTheLoginScreen() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.text_username, "13800000001");
        // 12345 is one character short of the account's password 123456, so the backend refuses
        // it.
        type(login, R.id.password, "12345");
        login.findViewById(R.id.button_login).performClick();
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the login button must be clickable again and no activity may have been
        // started.
        assertTrue(login.findViewById(R.id.button_login).isClickable());
        assertNull(shadowOf(login).getNextStartedActivity());

        PhoneLoginActivity phone = open(PhoneLoginActivity.class, null);
        type(phone, R.id.text_login_phone_number, "13800000002");
        // The typed code always differs from the one sent: 000000, unless the real code is 000000,
        // in which case 111111.
        type(phone, R.id.text_phone_login_key, "000000".equals(smsCode(phone, R.id.button_get_phone_key, "(86)13800000002")) ? "111111" : "000000");
        phone.findViewById(R.id.button_phone_login).performClick();
        await(() -> "登录失败：验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void qqSignInBindsAPhone() {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        login.findViewById(R.id.button_phone_login_qq).performClick();
        Intent toBind = started(login, BindPhoneActivity.class);
        // The QQ path hands the bind screen type 2; the WeChat path below hands it type 1.
        assertEquals(2, toBind.getIntExtra("type", 0));

        BindPhoneActivity bind = open(BindPhoneActivity.class, toBind);
        type(bind, R.id.bind_phone_text, "13900000099");
        type(bind, R.id.bind_phone_key, smsCode(bind, R.id.bind_phone_button_get__key, "(86)13900000099"));
        bind.findViewById(R.id.bind_phone_done).performClick();
        // A new account picks its interests first.
        started(bind, SelectInteretTagActivity.class);
        // login_status is already set once binding completes, before any tags are chosen.
        assertTrue((boolean) AppPreferences.getInstance().get("login_status", false));

        // The bound QQ account now logs straight in.
        AppPreferences.getInstance().put("token", "");
        // With the token emptied, a successful second sign-in must issue a new token, which
        // tokenUid checks at the end.
        PhoneLoginActivity again = open(PhoneLoginActivity.class, null);
        again.findViewById(R.id.button_phone_login_qq).performClick();
        started(again, MainActivity.class);
        // The stored telephone carries the (86) prefix, which is stripped here so the bare number
        // can be compared.
        assertEquals("13900000099", AppPreferences.getInstance().get("telephone", "").toString().replace("(86)", ""));
        assertTrue(tokenUid() != null);
    }

    /** WeChat installed, signed with the certificate the WeChat open SDK checks (read from the SDK). */
    private static void installWechat() throws IOException {
        // The class file is read as ISO-8859-1, so every byte maps to one char and the regex can
        // find the hex text embedded in it.
        String sdk = Okio.buffer(Okio.source(GettingInTest.class.getResourceAsStream(
                "/com/tencent/mm/opensdk/openapi/WXApiImplComm.class"))).readString(StandardCharsets.ISO_8859_1);
        // The first lowercase hex run with the pattern's fixed prefix is taken as the signature,
        // and assertTrue fails if the SDK class holds none.
        Matcher certificate = Pattern.compile("308202[0-9a-f]+").matcher(sdk);
        assertTrue(certificate.find());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Signature(String) takes hex text, so the matched run is used as it is.
        wechat.signatures = new Signature[]{new Signature(certificate.group())};
        // Registering the package under com.tencent.mm makes it appear installed, so the WeChat
        // button sends its request there instead of stopping.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The user approves the sign-in in WeChat, which answers the app's request with a code, as its open SDK sends it. */
    private static WXEntryActivity wechatApproves(Intent request, String code) {
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The state is copied from the request so the response matches the app's own request.
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        // The SDK version from the request is echoed back and, with the content and package name,
        // feeds the checksum extra.
        int sdk = request.getIntExtra("_mmessage_sdkVersion", 0);
        // The reply targets the app's own wxapi.WXEntryActivity, the activity the open SDK
        // delivers responses to.
        return open(WXEntryActivity.class, new Intent().setClassName("com.landemex.android", WXEntryActivity.class.getName())
                .putExtras(answer).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
    }

    @Test
    public void wechatSignInBindsAPhone() throws IOException {
        installWechat();
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        login.findViewById(R.id.button_phone_logtin_weixin).performClick();
        // The login press starts an intent toward WeChat; answering it with code 7001 opens the
        // entry activity, which must go on to the bind screen.
        Intent toBind = started(wechatApproves(shadowOf(login).getNextStartedActivity(), "7001"), BindPhoneActivity.class);
        assertEquals(1, toBind.getIntExtra("type", 0));

        BindPhoneActivity bind = open(BindPhoneActivity.class, toBind);
        type(bind, R.id.bind_phone_text, "13900000098");
        type(bind, R.id.bind_phone_key, smsCode(bind, R.id.bind_phone_button_get__key, "(86)13900000098"));
        bind.findViewById(R.id.bind_phone_done).performClick();
        started(bind, SelectInteretTagActivity.class);

        // The bound WeChat account now logs straight in.
        AppPreferences.getInstance().put("token", "");
        PhoneLoginActivity again = open(PhoneLoginActivity.class, null);
        again.findViewById(R.id.button_phone_logtin_weixin).performClick();
        started(wechatApproves(shadowOf(again).getNextStartedActivity(), "7001"), MainActivity.class);
        // Unlike the QQ test, the number is compared with its (86) prefix in place.
        assertEquals("(86)13900000098", AppPreferences.getInstance().get("telephone", ""));
        assertTrue(tokenUid() != null);
    }

    @Test
    public void bindingAnExistingAccountsPhoneOpensHome() {
        // The QQ id is not bound yet, but 13900000011 belongs to user 11, so binding joins that
        // existing account and goes straight to home, as the uid check confirms.
        Intent intent = new Intent().putExtra("type", 2).putExtra("QQId", "QQ-OTHER").putExtra("QQName", "QQ用户").putExtra("QQImage", "");
        BindPhoneActivity bind = open(BindPhoneActivity.class, intent);
        type(bind, R.id.bind_phone_text, "13900000011");
        type(bind, R.id.bind_phone_key, smsCode(bind, R.id.bind_phone_button_get__key, "(86)13900000011"));
        bind.findViewById(R.id.bind_phone_done).performClick();
        started(bind, MainActivity.class);
        assertEquals("11", tokenUid());
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.text_login_forget).performClick();
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, started(login, ResetPasswordActivity.class));
        type(reset, R.id.reset_password_phone_number, "13800000002");
        type(reset, R.id.text_reset_password_phone_key, smsCode(reset, R.id.button_reset_password_get_phone_key, "(86)13800000002"));
        type(reset, R.id.reset_password_password_1, "newpass123");
        type(reset, R.id.reset_password_password_2, "newpass123");
        reset.findViewById(R.id.button_reset_password).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful reset closes the screen, and the backend must hold the new password for
        // user 2, the account of 13800000002.
        assertTrue(reset.isFinishing());
        assertEquals("newpass123", GettingInBackend.password(server, "2"));
    }

    @Test
    public void interestTagsAreSaved() {
        logIn("13800000001", "123456");
        SelectInteretTagActivity tags = open(SelectInteretTagActivity.class, null);
        // The tags load from the server, so the flow view has no children until they arrive.
        await(() -> tags.tagFlowView.getChildCount() > 0);
        // Every channel starts chosen; a tap drops one.
        tags.tagFlowView.getChildAt(0).performClick();
        // Two taps on two different tags leave items.size() - 2 chosen; with 8 tags, for example,
        // 6 remain.
        tags.tagFlowView.getChildAt(1).performClick();
        Finger.tap(R.id.select_tag_button_done, Finger.find(tags.getWindow().getDecorView(), "完成"));
        started(tags, MainActivity.class);

        List<String> saved = new ArrayList<>();
        // The backend keeps its saved selections grouped in a map; the groups are flattened in
        // iteration order and must equal the chosen ids in the same order.
        GettingInBackend.selected(server, "1").values().forEach(saved::addAll);
        List<String> chosen = new ArrayList<>();
        for (SelectableItem item : tags.items) if (item.getSelected()) chosen.add(item.getItemid());
        assertEquals(tags.items.size() - 2, chosen.size());
        assertEquals(chosen, saved);
    }

    @Test
    public void aboutPagesOpenOnTheirAddresses() {
        AboutActivity about = open(AboutActivity.class, null);
        // Each about entry is an included row whose inner rootLayout takes the click.
        about.findViewById(R.id.about_setting).findViewById(R.id.rootLayout).performClick();
        AgreementActivity agreement = open(AgreementActivity.class, started(about, AgreementActivity.class));
        assertEquals("https://www.sample-site.example/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.policy_webview)).getLastLoadedUrl());
        about.findViewById(R.id.about_privacy).findViewById(R.id.rootLayout).performClick();
        // Only the start of the privacy screen is checked, not the address it loads.
        started(about, PolicyActivity.class);

        about.findViewById(R.id.about_open_source).findViewById(R.id.rootLayout).performClick();
        OpenSourceActivity libraries = open(OpenSourceActivity.class, started(about, OpenSourceActivity.class));
        // Finger.scrollTo finds the Retrofit row in the library list, and tapping it must open its
        // project page in OpenWebActivity.
        Finger.tap(R.id.expert_click_layout, Finger.scrollTo(libraries.findViewById(R.id.list_open_source), "Retrofit"));
        OpenWebActivity page = open(OpenWebActivity.class, started(libraries, OpenWebActivity.class));
        assertEquals("https://github.com/square/retrofit", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void settingsClearCacheCheckUpdateAndLogOut() throws Exception {
        String token = logIn("13800000001", "123456");
        UserSettingActivity settings = open(UserSettingActivity.class, null);
        // A file is placed in the cache directory so that clearing can be proven by its absence.
        File cached = new File(settings.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.user_setting_item_one).findViewById(R.id.rootLayout).performClick();
        press("确定");
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        TextView size = settings.findViewById(R.id.user_setting_item_one).findViewById(R.id.tv_righttext);
        // After clearing, the size label must still be shown and end in B.
        assertTrue(size.isShown() && size.getText().toString().endsWith("B"));

        // Registers release 1.2.0 with the backend before the update check, so the check finds a
        // release and shows its dialog.
        GettingInBackend.release(server, "1.2.0");
        settings.findViewById(R.id.user_setting_item_six).findViewById(R.id.rootLayout).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Exactly one view in the dialog carries the 升级提示 title.
        assertEquals(1, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "升级提示", new ArrayList<>()).size());
        press("忽略");
        // Ignoring the update stores canceled as true in AppPreferences.
        assertTrue((boolean) AppPreferences.getInstance().get("canceled", false));

        // The confirmation's button runs its listener: the logout request, then the app starts again as a tourist.
        await(() -> "李明".equals(AppPreferences.getInstance().get("realname", "")));
        settings.findViewById(R.id.button_logout).performClick();
        press("确定");
        Intent restart = started(settings, WelcomeActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AppPreferences.getInstance().get("realname", ""));
        // After logout the old token must no longer map to any user on the backend.
        assertNull(GettingInBackend.uidOf(server, token));
        WelcomeActivity welcome = open(WelcomeActivity.class, restart);
        // The welcome screen marks the app as tourist before it moves on.
        await(() -> (boolean) AppPreferences.getInstance().get("tourist", false));
        // Advances the Robolectric clock by 1.5 s so any delayed step of the welcome screen runs
        // before its next start is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity home = openHome(started(welcome, MainActivity.class));
        home.findViewById(R.id.main_tab_user).performClick();
        // The rebuilt Me tab must no longer show the real name stored before logout.
        assertTrue(find(home.getWindow().getDecorView(), "李明", new ArrayList<>()).isEmpty());
    }
}
