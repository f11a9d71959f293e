/*
 * Tests editing the signed-in user's profile. Each test opens the edit screen from the home's "me"
 * tab and changes one row at a time through its dialog or sub-screen. It then checks both the
 * row's right-hand text and the server's stored user field. Sub-screens are built from the intent
 * the row launched, and their result is handed back by hand, after which the row must show the new
 * value. Verification codes are read straight from the server records.
 */
package com.landemex.android.UserInfoPage.Activity;

import static com.landemex.android.UserInfoPage.MeViews.all;
import static com.landemex.android.UserInfoPage.MeViews.mediaHolds;
import static com.landemex.android.UserInfoPage.MeViews.startFromMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.EditUserActivity;
import com.landemex.android.UserFunctionPage.UpdatePhoneNumberActivity;
import com.landemex.android.Utils.Layout.MySettingItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.MeData;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/** Editing my profile and avatar; change phone, e-mail and password. */
public class MeProfileTest extends JobTestBase {

    private static EditUserActivity editScreen() {
        // The screen is reached through the me tab's entry, so it is launched the way a user
        // reaches it.
        return startFromMe(R.id.button_userinfo_edit, EditUserActivity.class);
    }

    /** Whether the row shows the value on its right. */
    private static boolean shows(EditUserActivity a, int item, String value) {
        TextView right = a.findViewById(item).findViewById(R.id.tv_righttext);
        // isShown needs the view and every ancestor to be visible and attached, so a hidden value
        // fails even when its text matches. The text must match exactly, spaces included.
        return right.isShown() && value.contentEquals(right.getText());
    }

    private static void tap(EditUserActivity a, int item) {
        ((MySettingItem) a.findViewById(item)).getmRootLayout().performClick();
        // The click goes to the setting row's root layout rather than to the row view itself. The
        // always-true await is only a pause after the click.
        await(() -> true);
    }

    @Test
    public void editProfileAndUploadAvatar() throws Exception {
        logIn("13800000002", "abc123");
        EditUserActivity edit = editScreen();

        tap(edit, R.id.edit_user_info_item_three);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dialog_edit_text)).setText("王芳芳");
        name.findViewById(R.id.dialog_edit_ok).performClick();
        await(() -> shows(edit, R.id.edit_user_info_item_three, "王芳芳"));
        // The name is checked first on screen and then in user 2's realName field on the server.
        assertEquals("王芳芳", MeData.user(server, "2", "realName"));

        tap(edit, R.id.edit_user_info_item_five);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        SelectTitleActivity titles = Robolectric.buildActivity(SelectTitleActivity.class, pick).setup().get();
        titles.inputEdit.setText("造价师");
        titles.submitButton.performClick();
        await(titles::isFinishing);
        // The server already holds the new title once the picker finishes, before its result
        // reaches the edit screen.
        assertEquals("造价师", MeData.user(server, "2", "title"));
        shadowOf(edit).receiveResult(pick, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
        // The row shows the title followed by one space, so the expected text carries that
        // trailing space.
        assertTrue(shows(edit, R.id.edit_user_info_item_five, "造价师 "));

        File photo = File.createTempFile("head", ".png");
        // The avatar is written with the JVM's ImageIO rather than Android's Bitmap, giving a
        // plain 40 by 40 PNG for the fake media store.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        mediaHolds(photo.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(edit, R.id.edit_user_info_item_one);
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ListView list = (ListView) all(gallery.getWindow().getDecorView(), ListView.class).get(0);
        // Position 0 is the only file the fake store lists, and it is picked without a row view.
        // The success toast and a photoLocation under /uploads/ show that the upload reached the
        // server.
        list.performItemClick(null, 0, 0);
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MeData.user(server, "2", "photoLocation").contains("/uploads/"));
    }

    @Test
    public void changeEmailPasswordAndPhone() {
        logIn("13800000001", "123456");
        EditUserActivity edit = editScreen();

        tap(edit, R.id.edit_user_info_item_eight);
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.dialog_edit_comp_text1)).setText("li@new.example");
        mail.findViewById(R.id.dialog_edit_comp_code).performClick();
        // The code is kept under the new address, so the test waits until the server holds one
        // there before typing it.
        await(() -> MeData.code(server, "li@new.example") != null);
        ((EditText) mail.findViewById(R.id.dialog_edit_comp_text2)).setText(MeData.code(server, "li@new.example"));
        mail.findViewById(R.id.dialog_edit_comp_ok).performClick();
        await(() -> shows(edit, R.id.edit_user_info_item_eight, "li@new.example"));
        assertEquals("li@new.example", MeData.user(server, "1", "email"));

        tap(edit, R.id.edit_user_info_item_password);
        Dialog pwd = ShadowDialog.getLatestDialog();
        EditText password = pwd.findViewById(R.id.dialog_edit_pwd_text1);
        password.setText("abcdefgh");
        pwd.findViewById(R.id.dialog_edit_pwd_code).performClick();
        // An 8-letter password with no digit is refused at once with a toast.
        assertEquals("密码长度需大于8位，并且需包括字母和数字", ShadowToast.getTextOfLatestToast());
        // newpass88 has 9 characters mixing letters and digits, so this time the code request goes
        // ahead.
        password.setText("newpass88");
        pwd.findViewById(R.id.dialog_edit_pwd_code).performClick();
        // The password code is stored under the account's own phone number, not under the address
        // changed above.
        await(() -> MeData.code(server, "13800000001") != null);
        ((EditText) pwd.findViewById(R.id.dialog_edit_pwd_text2)).setText(MeData.code(server, "13800000001"));
        pwd.findViewById(R.id.dialog_edit_pwd_ok).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass88", MeData.user(server, "1", "password"));

        tap(edit, R.id.edit_user_info_item_six);
        Intent change = shadowOf(edit).getNextStartedActivity();
        UpdatePhoneNumberActivity phone = Robolectric.buildActivity(UpdatePhoneNumberActivity.class, change).setup().get();
        ((EditText) phone.findViewById(R.id.update_phone_text)).setText("13911112222");
        phone.findViewById(R.id.update_phone_button_get_key).performClick();
        // The phone code is keyed by the number with its "(86)" prefix, the same form later stored
        // as the telephone.
        await(() -> MeData.code(server, "(86)13911112222") != null);
        String code = MeData.code(server, "(86)13911112222");
        ((EditText) phone.findViewById(R.id.update_phone_key)).setText(code + "1");
        phone.findViewById(R.id.button_done).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.update_phone_key)).setText(code);
        phone.findViewById(R.id.button_done).performClick();
        await(phone::isFinishing);
        assertEquals("(86)13911112222", MeData.user(server, "1", "telephone"));
        // The phone screen's result is forwarded so the row can show the new prefixed number.
        shadowOf(edit).receiveResult(change, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertTrue(shows(edit, R.id.edit_user_info_item_six, "(86)13911112222"));
    }
}
