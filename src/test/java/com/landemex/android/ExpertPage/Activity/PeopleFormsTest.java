/*
 * Sends the people forms and checks what the backend stores. Shared helpers stand in for the user.
 * galleryHoldsAPicture writes one JPEG into the MediaStore and grants read access, and pickPicture
 * chooses it in the picker the activity started. click finds a view by exact text, latestDialog
 * and dialogFragment return shown dialogs, and next asserts the target of the next started intent.
 * galleryHoldsAPicture must run before pickPicture. next and pickPicture must come right after the
 * click that starts an activity, since each takes that recorded intent. Tests end by reading
 * PeopleRecords, UserRecords or GettingInBackend and the latest toast or dialog.
 */
package com.landemex.android.ExpertPage.Activity;

import static com.landemex.android.ExpertPage.Activity.PeopleExpertTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.SubmitPage.ExpertVerifyActivity;
import com.landemex.android.SubmitPage.UploadIDActivity;
import com.landemex.android.UserFunctionPage.CorrectActivity;
import com.landemex.android.UserInfoPage.AddExpertPage.AddExpertActivity;
import com.landemex.android.UserInfoPage.AddExpertPage.SelectTitleAddActivity;
import com.landemex.android.Utils.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.GettingInBackend;
import backend.PeopleRecords;
import backend.UserRecords;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/** People jobs that send forms: correction, claim, home page upkeep, adding a practitioner, applying. */
public class PeopleFormsTest extends JobTestBase {

    /** Puts one picture in the gallery and lets the app read it. */
    static void galleryHoldsAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "card.jpg");
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Inserting a row with only a name and type makes the resolver assign a storage path,
        // which is read back below.
        Uri picture = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The gallery names the file it keeps the picture in
        Cursor stored = app.getContentResolver().query(picture, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // The query targets the single inserted row, so one moveToNext lands on it.
        stored.moveToNext();
        File file = new File(stored.getString(0));
        stored.close();
        // The assigned directory may not exist yet, so it is created before the file is written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a real 40 by 30 JPEG, so the picker and the upload read actual image bytes,
            // not an empty file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Without this permission the picker would not be allowed to list the gallery.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Picks the gallery's picture in the picker the activity opened. */
    static void pickPicture(Activity from) {
        // Consumes the next started intent, so it must follow the click that opened the picker.
        Intent picker = shadowOf(from).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), picker.getComponent().getClassName());
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, picker).setup().get();
        // The list is taken as the first child of the first child of the content view, which is
        // where the picker's layout places it.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) media.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Position 0 is the only picture in the gallery.
        list.performItemClick(null, 0, 0);
        // Searches without clicking, because the confirm button may not be shown. It returns null
        // then, and the tap is skipped.
        View ok = click(media.findViewById(android.R.id.content), "确定", false);
        if (ok != null) ok.performClick();
    }

    /** The first shown view whose text is s, clicked unless told not to. */
    static View click(View v, String s, boolean doClick) {
        // Like hasText it prunes hidden subtrees, but it matches the whole text with equals, so 确定
        // does not match a longer label that contains it.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) {
            // Clicks only the first match found depth-first, then stops the search.
            if (doClick) v.performClick();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = click(((ViewGroup) v).getChildAt(i), s, doClick);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View latestDialog() {
        // Returns the decor view of the most recent dialog, so the click and hasText helpers can
        // search it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static Intent next(Activity a, Class<?> expected) {
        // Takes and asserts the next started intent, which also removes it from the recorded queue
        // for later calls.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The expert page of pID, loaded. */
    static ExpertPageActivity expertPage(String pid, String name) {
        ExpertPageActivity page = Robolectric.buildActivity(ExpertPageActivity.class,
                new Intent().putExtra("pID", pid)).setup().get();
        // Returns only once the name view shows the expected name, so callers can use the loaded
        // page at once.
        await(() -> hasText(page.findViewById(R.id.expert_page_name), name));
        return page;
    }

    @Test
    public void reportACorrectionWithAPicture() throws Exception {
        logIn("13800000001", "123456");
        galleryHoldsAPicture();
        ExpertPageActivity page = expertPage("13", "城市规划研究所");
        page.findViewById(R.id.expert_page_feed_button).performClick();
        // The correction screen is built from the intent the feedback button started, so it
        // receives the same profile.
        CorrectActivity correct = Robolectric.buildActivity(CorrectActivity.class, next(page, CorrectActivity.class)).setup().get();
        // The profile name is passed along and shown on the form.
        assertTrue(hasText(correct.findViewById(R.id.correct_name), "城市规划研究所"));

        ((ViewGroup) correct.findViewById(R.id.correct_nine)).getChildAt(0).performClick();
        pickPicture(correct);
        ((EditText) correct.findViewById(R.id.correct_edit_text)).setText("官网地址已变更");
        correct.findViewById(R.id.submit_correct_button).performClick();
        // The correction arrives in the correction inbox of user 1, the logged-in user.
        await(() -> UserRecords.lastInbox(server, "correction", "1") != null);
        Map<String, Object> sent = UserRecords.lastInbox(server, "correction", "1");
        assertEquals("13", sent.get("pID"));
        assertEquals("官网地址已变更", sent.get("message"));
        // One picked picture yields one uploaded picture in the sent form.
        assertEquals(1, ((List<?>) sent.get("pics")).size());
        await(correct::isFinishing);
        // The success toast is checked after the form has closed itself.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimAProfileByEmailCode() {
        // Not an applicant to certification, which applyToBecomeCertified may have made him
        PeopleRecords.set(server, "1", "reviewStatus", 0);
        // The profile-12 claim checks below depend on the reset above.
        logIn("13800000001", "123456");
        ExpertPageActivity page = expertPage("12", "赵工");
        page.findViewById(R.id.expert_page_claim_button).performClick();
        ExpertClaimActivity claim = Robolectric.buildActivity(ExpertClaimActivity.class, next(page, ExpertClaimActivity.class)).setup().get();
        ((EditText) claim.findViewById(R.id.expert_claim_email)).setText("liming@example.com");
        claim.findViewById(R.id.button_get_phone_key).performClick();
        // The code the server issues for the typed email is awaited, then read back for the real
        // attempt below.
        await(() -> GettingInBackend.code(server, "liming@example.com") != null);

        // A wrong code is refused and claims nothing
        ((EditText) claim.findViewById(R.id.expert_claim_key)).setText("x");
        claim.findViewById(R.id.expert_claim_done).performClick();
        // The refusal toast is awaited, and the null claimedBy shows that the wrong code claimed
        // nothing.
        await(() -> "认领失败：验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PeopleRecords.user(server, "12", "claimedBy"));

        ((EditText) claim.findViewById(R.id.expert_claim_key)).setText(GettingInBackend.code(server, "liming@example.com"));
        claim.findViewById(R.id.expert_claim_done).performClick();
        // The right code records user 1 as claimant of profile 12, and a dialog confirms it.
        await(() -> "1".equals(PeopleRecords.user(server, "12", "claimedBy")));
        await(() -> hasText(latestDialog(), "邮箱验证成功"));
    }

    @Test
    public void claimAProfileByIdPictures() throws Exception {
        logIn("13800000002", "abc123");
        galleryHoldsAPicture();
        ExpertPageActivity page = expertPage("13", "城市规划研究所");
        page.findViewById(R.id.expert_page_claim_button).performClick();
        ExpertClaimActivity claim = Robolectric.buildActivity(ExpertClaimActivity.class, next(page, ExpertClaimActivity.class)).setup().get();
        // This button leads from the email claim to the picture claim.
        claim.findViewById(R.id.button_emial_error).performClick();
        UploadIDActivity upload = Robolectric.buildActivity(UploadIDActivity.class, next(claim, UploadIDActivity.class)).setup().get();
        // Both proofs are needed
        upload.findViewById(R.id.submit_upload_id).performClick();
        // Submitting with no pictures only shows this toast.
        assertEquals("请上传您的身份证明", ShadowToast.getTextOfLatestToast());

        upload.findViewById(R.id.image_id).performClick();
        // Each picker call consumes its own started intent, so the two uploads pick independently.
        pickPicture(upload);
        upload.findViewById(R.id.image_company).performClick();
        pickPicture(upload);
        // The button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        upload.findViewById(R.id.submit_upload_id).performClick();
        // The claim is stored under user 2, the logged-in account.
        await(() -> "2".equals(PeopleRecords.user(server, "13", "claimedBy")));
        // The proof arrives as a pictureVerify message marked as a claim, with one picture per
        // proof kind.
        Map<String, Object> proof = UserRecords.lastInbox(server, "pictureVerify", "2");
        assertEquals("claim", proof.get("type"));
        assertEquals(1, ((List<?>) proof.get("idPicture")).size());
        assertEquals(1, ((List<?>) proof.get("workPicture")).size());
        // The upload screen closes after a successful claim.
        await(upload::isFinishing);
    }

    @Test
    public void maintainMyHomePage() {
        String home = "https://www.site.example/mobile/people/11.html";
        PeopleRecords.set(server, "11", "infoLocation", home);
        // logIn returns the session token, which the editor page later receives through
        // JavaScript.
        String token = logIn("13900000011", "review1");
        ExpertPageActivity page = expertPage("11", "陈教授");
        Finger.tap(page.findViewById(R.id.expert_page_home));
        // The option in the dialog opened by the home tap leads to MaintainHomeActivity.
        click(latestDialog(), "文字内容修改", true);
        Intent edit = next(page, MaintainHomeActivity.class);
        // The stored infoLocation is passed unchanged as the url extra.
        assertEquals(home, edit.getStringExtra("url"));

        MaintainHomeActivity maintain = Robolectric.buildActivity(MaintainHomeActivity.class, edit).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) maintain.findViewById(R.id.webview_maintain));
        // The web view loads an editor address for the same profile, not the home address itself.
        assertEquals("https://www.site.example/editorMobile/people/11.html", web.getLastLoadedUrl());
        maintain.findViewById(R.id.maintain_done).performClick();
        await(() -> true);
        // Pressing done calls the page's addPeopleInfo function with the token as its single
        // quoted argument.
        assertEquals("javascript:addPeopleInfo('" + token + "')", web.getLastLoadedUrl());
    }

    /** The DialogFragment the activity shows. */
    static View dialogFragment(AppCompatActivity a) {
        // Scans the support fragments in order and returns the first DialogFragment's window.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        // Fails the test when no dialog fragment is attached.
        throw new AssertionError("no dialog");
    }

    @Test
    public void addAnOrganisation() {
        logIn("13800000001", "123456");
        AddExpertActivity add = Robolectric.buildActivity(AddExpertActivity.class).setup().get();
        // Switches the form to a group entry before its name row is filled.
        add.findViewById(R.id.add_group).performClick();
        enter(add, R.id.add_group_name, "新材料研究院");
        add.findViewById(R.id.add_expert_button_done).performClick();
        // String.valueOf lets the check pass whether isCompany is stored as a Boolean or as the
        // text true.
        await(() -> "true".equals(String.valueOf(PeopleRecords.user(server, "新材料研究院", "isCompany"))));
        // A success dialog closes the add flow.
        await(() -> hasText(latestDialog(), "添加成功"));
    }

    /** Taps a setting row and types into the dialog it opens. */
    static void enter(AddExpertActivity add, int row, String text) {
        // The tap goes to the row's inner rootLayout.
        add.findViewById(row).findViewById(R.id.rootLayout).performClick();
        await(() -> true);
        // Found through the fragment manager, since the input dialog is a DialogFragment.
        View dialog = dialogFragment(add);
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText(text);
        // OK hands the typed text back to the row.
        dialog.findViewById(R.id.dialog_edit_ok).performClick();
        await(() -> true);
    }

    @Test
    public void addAPractitionerWithTitles() {
        logIn("13800000001", "123456");
        AddExpertActivity add = Robolectric.buildActivity(AddExpertActivity.class).setup().get();
        enter(add, R.id.add_individual_name, "周工");
        enter(add, R.id.add_individual_company, "华东设计院");
        add.findViewById(R.id.add_expert_button_done).performClick();
        // With the name and company filled but no title, done only shows this toast.
        assertEquals("请输入从业者职位", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.add_individual_title).findViewById(R.id.rootLayout).performClick();
        Intent pick = next(add, SelectTitleAddActivity.class);
        SelectTitleAddActivity titles = Robolectric.buildActivity(SelectTitleAddActivity.class, pick).setup().get();
        ((EditText) ((ViewGroup) titles.findViewById(R.id.tag_container)).getChildAt(0)).setText("结构工程师");
        titles.findViewById(R.id.submit_title_button).performClick();
        // The picked titles are fed back to AddExpertActivity as the result of its pick request,
        // with the code and data SelectTitleAddActivity set.
        shadowOf(add).receiveResult(pick, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());

        add.findViewById(R.id.add_expert_button_done).performClick();
        await(() -> PeopleRecords.user(server, "周工", "titles") != null);
        // The stored titles print as a one-element list holding the entered title.
        assertEquals("[结构工程师]", String.valueOf(PeopleRecords.user(server, "周工", "titles")));
        // The company typed through the row dialog is stored with the practitioner.
        assertEquals("华东设计院", PeopleRecords.user(server, "周工", "company"));
        await(() -> hasText(latestDialog(), "添加成功"));
    }

    /** A head the server turns down is told as failed and is not kept. */
    @Test
    public void refusedAvatarIsNotKept() throws Exception {
        logIn("13800000001", "123456");
        galleryHoldsAPicture();
        ApplyExpertActivity apply = Robolectric.buildActivity(ApplyExpertActivity.class).setup().get();
        // The saved head is read before the attempt, so it can be compared after the refusal.
        Object head = AppPreferences.getInstance().get("head", "");
        // Only the next call to updateMsg is refused, so the avatar upload triggered below is the
        // one turned down.
        PeopleRecords.refuseNext(server, "/user/updateMsg");
        apply.findViewById(R.id.apply_expert_avatar).performClick();
        pickPicture(apply);
        await(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the saved head must equal its earlier value.
        assertEquals(head, AppPreferences.getInstance().get("head", ""));
    }

    @Test
    public void applyToBecomeCertified() throws Exception {
        logIn("13800000001", "123456");
        galleryHoldsAPicture();
        ActivityController<ApplyExpertActivity> controller = Robolectric.buildActivity(ApplyExpertActivity.class).setup();
        ApplyExpertActivity apply = controller.get();
        // The identity step starts unfinished, so applying without it only shows the toast below.
        await(() -> hasText(apply.findViewById(R.id.apply_expert_action_text), "去完成"));
        apply.findViewById(R.id.apply_expert_apply).performClick();
        assertEquals("请先完善以上信息", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.apply_expert_avatar).performClick();
        pickPicture(apply);
        // The avatar pick uploads a photo, stored as photoLocation for user 1.
        await(() -> PeopleRecords.user(server, "1", "photoLocation") != null);

        apply.findViewById(R.id.apply_expert_action).performClick();
        ExpertVerifyActivity verify = Robolectric.buildActivity(ExpertVerifyActivity.class, next(apply, ExpertVerifyActivity.class)).setup().get();
        ((EditText) verify.findViewById(R.id.expert_verify_email)).setText("liming@work.example");
        verify.findViewById(R.id.button_get_phone_key).performClick();
        await(() -> GettingInBackend.code(server, "liming@work.example") != null);
        ((EditText) verify.findViewById(R.id.expert_verify_key)).setText(GettingInBackend.code(server, "liming@work.example"));
        // Email verification follows the same code flow as the claim, and done closes the screen.
        verify.findViewById(R.id.expert_verify_done).performClick();
        await(verify::isFinishing);

        // A pause and resume lets the apply screen refresh its step state after the verification
        // screen closes.
        controller.pause().resume();
        await(() -> hasText(apply.findViewById(R.id.apply_expert_identity_text), "已完成"));
        apply.findViewById(R.id.apply_expert_apply).performClick();
        // The application is recorded as reviewStatus 1 for user 1, and a success dialog follows.
        await(() -> "1".equals(String.valueOf(PeopleRecords.user(server, "1", "reviewStatus"))));
        await(() -> hasText(latestDialog(), "申请成功"));
    }
}
