package com.landemex.android.AskPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.MeViews;
import com.landemex.android.Utils.GsonBean.AddQuestionBean;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.net.api.ApiClient;
import backend.AskSearchRecords;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/** Asking an expert, and my questions and answers. */
public class AskJobsTest extends JobTestBase {

    /**
     * Depth-first search for the first TextView whose whole text equals text; since buttons are
     * TextViews, it finds them too. It returns null when nothing matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Opens the ask page for expert uid 11 with the name, title, empty head and vFlag 1 extras the
     * page reads.
     */
    static AskActivity askExpert11() {
        Intent intent = new Intent().putExtra("name", "陈教授").putExtra("title", "城市规划研究所 教授")
                .putExtra("head", "").putExtra("vFlag", 1).putExtra("uid", "11");
        return Robolectric.buildActivity(AskActivity.class, intent).setup().get();
    }

    @Test
    public void askWithPictureAndBounty() throws Exception {
        logIn("13800000001", "123456");
        // The picture is a three-byte temp .jpg, and its path goes to MeViews.mediaHolds before
        // the ask page opens.
        File pic = File.createTempFile("site", ".jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        MeViews.mediaHolds(pic.getPath());

        AskActivity ask = askExpert11();
        TextView hint = ask.findViewById(R.id.ask_message);
        await(() -> hint.getText().toString().contains("陈教授"));
        // The first grid cell starts the gallery, which the test builds from that started intent.
        ask.imageGrid.getChildAt(0).performClick();
        Intent next = shadowOf(ask).getNextStartedActivity();
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, next).setup().get();
        // The gallery's list is the first child of the first child of the content view, and
        // picking row 0 then 确定 adds the picture.
        ViewGroup root = (ViewGroup) ((ViewGroup) media.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        find(root, "确定").performClick();
        // ask.images counts 2 here, while the question stored afterwards has 1 location.
        assertEquals(2, ask.images.size());

        ((TextView) ask.findViewById(R.id.ask_edit_text)).setText("老城区控规怎样调整？");
        // Three taps on the coin-more control make the bounty 3: it is stored as questionPrice
        // "3", and user 1's balance then reads 97.
        for (int i = 0; i < 3; i++) ask.findViewById(R.id.ask_coin_more).performClick();
        ask.submitButton.performClick();
        await(ask::isFinishing);

        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> q = AskSearchRecords.questions(server).stream()
                .filter(x -> x.get("question").equals("老城区控规怎样调整？")).findFirst().get();
        assertEquals("11", q.get("expert"));
        assertEquals("3", q.get("questionPrice"));
        assertEquals(1, ((List<?>) q.get("locations")).size());
        assertEquals(97, AskSearchRecords.balance(server, "1"));
    }

    /**
     * A bounty of 10 typed in directly exceeds user 2's balance, which reads 5 afterwards, so no
     * question is paid for. The dialog's 去赚酷币 opens the account page, and the submit button stays
     * clickable for another try.
     */
    @Test
    public void bountyOverBalanceOffersTheAccount() {
        logIn("13800000002", "abc123");
        AskActivity ask = askExpert11();
        ((TextView) ask.findViewById(R.id.ask_edit_text)).setText("桥梁检测频率？");
        ((TextView) ask.findViewById(R.id.ask_edit)).setText("10");
        ask.submitButton.performClick();
        // Polls until the latest dialog is a DialogHelper, because earlier dialogs may still be
        // the latest when submit returns.
        await(() -> ShadowDialog.getLatestDialog() instanceof app.widget.dialog.DialogHelper);

        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "去赚酷币").performClick();
        assertEquals(UserAccountActivity.class.getName(),
                shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ask.submitButton.isClickable());
        assertEquals(5, AskSearchRecords.balance(server, "2"));
    }

    /**
     * A RecyclerView makes row views only when laid out, so this measures it at exactly 1080 wide
     * and at most 4000 high, then lays it out. Rows beyond that height are not children and cannot
     * be found.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The list's row whose text view with this id holds the text. */
    static View row(RecyclerView list, int id, String text) {
        // The loop condition lays the list out again on each pass, so rows bound since the last
        // pass are seen. A row whose id view lacks the text is skipped, and null comes back if
        // none matches.
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(id)).getText().toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void expertAnswersOnTheAnswerPage() throws Exception {
        logIn("13800000001", "123456");
        AtomicReference<AddQuestionBean> asked = new AtomicReference<>();
        // Asks expert 11 directly with a bounty of "2" and no pictures; errors are ignored, so a
        // failed call only shows as the await below timing out.
        ApiClient.getInstance().addQuestion(new io.reactivex.observers.DisposableObserver<AddQuestionBean>() {
            @Override public void onNext(AddQuestionBean b) { asked.set(b); }
            @Override public void onError(Throwable e) { }
            @Override public void onComplete() { }
        }, "老城改造容积率怎么定？", "11", false, java.util.Collections.emptyList(), "2");
        await(() -> asked.get() != null);

        logIn("13900000011", "review1");
        UserQuestionActivity answers = Robolectric.buildActivity(UserQuestionActivity.class,
                new Intent().putExtra("page", 1)).setup().get();
        // Page 1 of the question activity is the list of questions put to the signed-in expert.
        RecyclerView toMe = answers.findViewById(R.id.user_answer_container);
        await(() -> row(toMe, R.id.user_answer_q, "老城改造容积率怎么定？") != null);
        find(row(toMe, R.id.user_answer_q, "老城改造容积率怎么定？"), "回答").performClick();
        Intent next = shadowOf(answers).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();

        // The page's form, posted as the WebView would, and the script of the page it answers with
        // (Robolectric's WebView runs no pages).
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        // The answer page's URL is fetched and posted with OkHttp because Robolectric's WebView
        // loads nothing; the form field must be named answer.
        String page = http.newCall(new okhttp3.Request.Builder().url(next.getStringExtra("URL")).build()).execute().body().string();
        assertTrue(page.contains("name='answer'"));
        String done = http.newCall(new okhttp3.Request.Builder().url(next.getStringExtra("URL")).post(new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM).addFormDataPart("answer", "按片区控规确定。").build()).build()).execute().body().string();
        // Thirteen is the length of "app.answered(", so the slice is the call's JSON argument up
        // to the last ")</script>". For app.answered("ok")</script>, the slice is "ok" in quotes,
        // and Gson turns it into ok.
        String result = new com.google.gson.Gson().fromJson(done.substring(done.indexOf("app.answered(") + 13, done.lastIndexOf(")</script>")), String.class);
        Object app = shadowOf((android.webkit.WebView) answer.findViewById(R.id.answer_webview)).getJavascriptInterface("app");
        java.lang.reflect.Method answered = app.getClass().getMethod("answered", String.class);
        // Lets the reflective call go through even when the interface's class is not public.
        answered.setAccessible(true);
        answered.invoke(app, result);
        // Runs the tasks the call posted to the main thread, after which the page has finished
        // with result 666.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(answer.isFinishing());
        assertEquals(666, shadowOf(answer).getResultCode());
        // Hands the result back to the list as Android would on return; the row then shows the
        // answer and hides its 回答 button.
        shadowOf(answers).receiveResult(next, 666, shadowOf(answer).getResultIntent());
        assertEquals("答：按片区控规确定。",
                ((TextView) row(toMe, R.id.user_answer_q, "老城改造容积率怎么定？").findViewById(R.id.user_answer_a)).getText().toString());
        assertEquals(View.GONE, row(toMe, R.id.user_answer_q, "老城改造容积率怎么定？").findViewById(R.id.button_ans).getVisibility());

        logIn("13800000001", "123456");
        UserQuestionActivity mine = Robolectric.buildActivity(UserQuestionActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.user_ask_container);
        await(() -> row(list, R.id.user_ask_q, "老城改造容积率怎么定？") != null);
        assertEquals("答：按片区控规确定。",
                ((TextView) row(list, R.id.user_ask_q, "老城改造容积率怎么定？").findViewById(R.id.user_ask_a)).getText().toString());
        // Expert 11's balance reads 502 after answering the 2-coin question.
        assertEquals(502, AskSearchRecords.balance(server, "11"));
    }

    @Test
    public void myQuestionsOpenTheAnsweredOne() {
        logIn("13800000001", "123456");
        AtomicReference<AddQuestionBean> asked = new AtomicReference<>();
        // A free question ("0") to expert 12 joins the list, which the test waits for to hold 2
        // items, one of them the answered question 701.
        ApiClient.getInstance().addQuestion(new io.reactivex.observers.DisposableObserver<AddQuestionBean>() {
            @Override public void onNext(AddQuestionBean b) { asked.set(b); }
            @Override public void onError(Throwable e) { }
            @Override public void onComplete() { }
        }, "桥梁限载怎么定？", "12", false,
                java.util.Collections.emptyList(), "0");
        await(() -> asked.get() != null);

        UserQuestionActivity mine = Robolectric.buildActivity(UserQuestionActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.user_ask_container);
        await(() -> list.getAdapter().getItemCount() == 2);
        Finger.tap(R.id.user_ask_a_layout, Finger.scrollTo(list, "答：一般不少于三十日。"));

        Intent next = shadowOf(mine).getNextStartedActivity();
        // Tapping that answer opens the detail for uqid 701, and its expert name opens the profile
        // with pID "11".
        assertEquals("701", next.getStringExtra("uqid"));
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, next).setup().get();
        TextView answer = detail.findViewById(R.id.ques_detail_a);
        await(() -> answer.getText().toString().equals("答：一般不少于三十日。"));
        Finger.tap(R.id.ques_detail_layout_expert, detail.findViewById(R.id.ques_detail_name));
        assertEquals("11", shadowOf(detail).getNextStartedActivity().getStringExtra("pID"));

        logIn("13900000011", "review1");
        UserQuestionActivity answers = Robolectric.buildActivity(UserQuestionActivity.class,
                new Intent().putExtra("page", 1)).setup().get();
        RecyclerView toMe = answers.findViewById(R.id.user_answer_container);
        await(() -> toMe.getAdapter().getItemCount() > 0);
        // Expert 11 sees the same answered question 701 in the list of questions put to them.
        Finger.tap(R.id.user_answer_a_layout, Finger.scrollTo(toMe, "答：一般不少于三十日。"));
        assertEquals("701", shadowOf(answers).getNextStartedActivity().getStringExtra("uqid"));
    }
}
