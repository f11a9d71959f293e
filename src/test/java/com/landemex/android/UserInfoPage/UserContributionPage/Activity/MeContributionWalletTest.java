/*
 * Exercises the user's video contributions and the wallet reached from the me tab. Uploads use a
 * fake media store holding one file, picked through the gallery that the submit or update screen
 * launches. Each submission is then checked in the server's video record: name, price, status and
 * stored location. Failures come from lapsing the session with MeData.session just before the call
 * under test. The wallet test buys video 102 through the API client first, so the bill and the
 * purchased list each have that purchase to show.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import static com.landemex.android.UserInfoPage.MeViews.all;
import static com.landemex.android.UserInfoPage.MeViews.click;
import static com.landemex.android.UserInfoPage.MeViews.clickRow;
import static com.landemex.android.UserInfoPage.MeViews.mediaHolds;
import static com.landemex.android.UserInfoPage.MeViews.startFromMe;
import static com.landemex.android.UserInfoPage.MeViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.SubmitVideoActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.UserInfoPage.UserAccountPage.AccountDetailActivity;
import com.landemex.android.UserInfoPage.UserAccountPage.PaidVideoActivity;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.UserInfoPage.UserAccountPage.WithdrawalActivity;
import com.landemex.android.Utils.GsonBean.PayBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.net.api.ApiClient;
import backend.MeData;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/** Submitting a video; track and resubmit contributions; the wallet. */
public class MeContributionWalletTest extends JobTestBase {

    /** The activity's views after a frame has laid them out. */
    private static View screen(Activity a) {
        // Lets work posted to the main thread run for 20 milliseconds of looper time before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return a.getWindow().getDecorView();
    }

    /** Picks the one video the device holds through the gallery the screen opened. */
    private static void pickFromGallery(Activity from) {
        // The gallery is built from the intent the given screen launched last, which consumes it.
        // Position 0 is the only file the fake store lists, and it is picked without a row view.
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((ListView) all(screen(gallery), ListView.class).get(0)).performItemClick(null, 0, 0);
        await(() -> true);
    }

    private static File videoFile() throws Exception {
        // A 4096-byte clip.mp4 is written in a fresh temporary directory. The fake media store
        // returns its path, and the granted read permission lets the gallery query the store.
        File clip = new File(Files.createTempDirectory("dcim").toFile(), "clip.mp4");
        Files.write(clip.toPath(), new byte[4096]);
        mediaHolds(clip.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return clip;
    }

    @Test
    public void submitVideoContribution() throws Exception {
        logIn("13800000001", "123456");
        videoFile();
        UserContributionActivity mine = startFromMe(R.id.user_info_item_one, UserContributionActivity.class);
        mine.findViewById(R.id.user_video_button_top).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传视频");
        // The upload option launches the submit screen, and its intent is kept for handing the
        // result back later.
        Intent upload = shadowOf(mine).getNextStartedActivity();
        SubmitVideoActivity submit = Robolectric.buildActivity(SubmitVideoActivity.class, upload).setup().get();
        submit.findViewById(R.id.submit_video_button).performClick();
        // Submitting with no video chosen is refused at once by a toast.
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());

        submit.findViewById(R.id.submit_video_add).performClick();
        pickFromGallery(submit);
        ((EditText) submit.findViewById(R.id.submit_video_title)).setText("基坑支护要点");
        ((EditText) submit.findViewById(R.id.submit_video_description)).setText("现场经验分享");
        ((CompoundButton) submit.findViewById(R.id.submit_video_toggle)).setChecked(true);
        submit.findViewById(R.id.submit_video_button).performClick();
        // With the toggle on and the price field empty, the submit is refused. It goes ahead only
        // once a price above zero is entered.
        assertEquals("酷币数量需大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) submit.findViewById(R.id.submit_video_edit)).setText("5");
        submit.findViewById(R.id.submit_video_button).performClick();
        await(submit::isFinishing);
        assertEquals("上传成功，请等待审核", ShadowToast.getTextOfLatestToast());
        String vid = MeData.contribution(server, "1", "基坑支护要点");
        // The server stores the price as the string "5", the status as reviewing, and a location
        // that starts with vod.
        assertEquals("5", MeData.video(server, vid, "videoPrice"));
        assertEquals("reviewing", MeData.video(server, vid, "status"));
        assertTrue(MeData.video(server, vid, "videoLocation").startsWith("vod"));
        // Only the submit screen's result code is forwarded, with no data. The list must then show
        // the new title.
        shadowOf(mine).receiveResult(upload, shadowOf(submit).getResultCode(), null);
        await(() -> text(screen(mine), "基坑支护要点") != null);
    }

    @Test
    public void resubmitRefusedContribution() throws Exception {
        logIn("13800000002", "abc123");
        // refused creates a rejected contribution with a title and a reason, and returns its id.
        String vid = MeData.refused(server, "2", "旧标题", "画面不清晰");
        UserContributionActivity mine = startFromMe(R.id.user_info_item_one, UserContributionActivity.class);
        await(() -> text(screen(mine), "未通过") != null);
        // The not-passed tab is chosen by its label, and the rejected title must then appear in
        // it.
        click(screen(mine), "未通过");
        await(() -> text(screen(mine), "旧标题") != null);
        click(screen(mine), "申请复核");
        // Requesting a review closes the contributions screen at once, so no wait is needed before
        // the check.
        assertTrue(mine.isFinishing());

        UpdateContributionActivity update = Robolectric.buildActivity(UpdateContributionActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        update.findViewById(R.id.update_contribution_title_edit).performClick();
        await(() -> true);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.dialog_edit_text)).setText("新标题");
        title.findViewById(R.id.dialog_edit_ok).performClick();
        // The fake media store is set up here, just before the upload that needs it.
        videoFile();
        update.findViewById(R.id.update_contribution_upload).performClick();
        pickFromGallery(update);
        // The upload must finish before applying. The server's stored location is later compared
        // with the screen's videoLocation field.
        await(() -> update.uploadFinished);
        update.findViewById(R.id.update_contribution_apply).performClick();
        await(update::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新标题", MeData.video(server, vid, "videoName"));
        assertEquals("reviewing", MeData.video(server, vid, "status"));
        assertEquals(update.videoLocation, MeData.video(server, vid, "videoLocation"));
    }

    /** Taps the text that the not-passed tab's button shows (the other tabs show the same words). */
    private static void tap(Activity a, int button, String label) {
        // screen is called only to let pending work run. The label is searched within the button's
        // own subtree, so the same words on other tabs' buttons are never matched.
        screen(a);
        Finger.tap(button, text(a.findViewById(button), label));
    }

    @Test
    public void refusedDeleteOfAContributionIsTold() {
        String token = logIn("13900000011", "review1");
        MeData.refused(server, "11", "待删除", "画面不清晰");
        UserContributionActivity mine = startFromMe(R.id.user_info_item_one, UserContributionActivity.class);
        await(() -> text(screen(mine), "未通过") != null);
        // swipes to the 未通过 page (a tab's slide would need drawn frames to move)
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_user_contribution_page)).setCurrentItem(2, false);
        await(() -> text(screen(mine), "待删除") != null);
        // Manage, select-all and delete are each tapped through the not-passed page's own buttons.
        // The session lapses only after selection, so only the delete request is refused.
        tap(mine, R.id.user_contrib_not_pass_button_delete, "管理");
        tap(mine, R.id.user_contrib_not_pass_button_select_all, "全选");
        MeData.session(server, token, null); // the login lapses, so the server refuses the delete
        tap(mine, R.id.user_contrib_not_pass_button_do_delete, "删除");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> "删除失败,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The contribution still exists on the server after the refused delete.
        assertNotNull(MeData.contribution(server, "11", "待删除"));
    }

    @Test
    public void walletBillAndPurchasedVideos() {
        String token = logIn("13800000001", "123456");
        // Holds the payment response, so the await below can tell when the purchase of video 102
        // has completed.
        AtomicReference<PayBean> paid = new AtomicReference<>();
        ApiClient.getInstance().payForItem(new Observer<PayBean>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(PayBean bean) { paid.set(bean); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        }, "video", "102");
        await(() -> paid.get() != null);

        UserAccountActivity wallet = startFromMe(R.id.user_info_item_six, UserAccountActivity.class);
        // The wallet has loaded once it shows the text 80 and the daily check-in entry.
        await(() -> text(screen(wallet), "80") != null && text(screen(wallet), "每日签到") != null);
        wallet.findViewById(R.id.button_top_up).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往");
        // The top-up dialog's go option leads to the feedback screen.
        assertEquals(UserFeedbackActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.button_withdraw).performClick();
        WithdrawalActivity cash = Robolectric.buildActivity(WithdrawalActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The withdrawal page's web view loads an address that carries the session token as its
        // token query parameter.
        assertEquals("https://www.portal.example/html/cash/cash.html?token=" + token,
                shadowOf((android.webkit.WebView) cash.findViewById(R.id.web_view_withdrawal)).getLastLoadedUrl());

        wallet.findViewById(R.id.button_detail).performClick();
        AccountDetailActivity bill = Robolectric.buildActivity(AccountDetailActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        await(() -> text(screen(bill), "购买视频《控制性详细规划》") != null);
        // The bill lists the purchase of video 102 by its title with a -20 amount. Tapping that
        // line opens the video through its vid extra.
        assertNotNull(text(screen(bill), "-20"));
        click(screen(bill), "购买视频《控制性详细规划》");
        assertEquals("102", shadowOf(bill).getNextStartedActivity().getStringExtra("vid"));

        bill.findViewById(R.id.button_paid_video).performClick();
        PaidVideoActivity bought = Robolectric.buildActivity(PaidVideoActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        await(() -> text(screen(bought), "控制性详细规划") != null);
        clickRow(screen(bought), "控制性详细规划");
        // The purchased-videos screen lists the same video, and its row also opens vid 102.
        assertEquals("102", shadowOf(bought).getNextStartedActivity().getStringExtra("vid"));
    }
}
