/*
 * Drives the search screens through Robolectric against the backend held in JobTestBase's server
 * field. It checks the effects on views, toasts and dialogs, and on the balances and inboxes that
 * AskSearchRecords reads back. Every test logs in first, then builds a search or order screen,
 * types a key and clicks, using await to wait for the asynchronous server answer before asserting.
 * shareFirstResult is shared by the two share tests and leaves the share sheet as ShadowDialog's
 * latest dialog, so callers press its entries with find.
 */
package com.landemex.android.SearchPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.PaidForwardPage.PaidForwardActivity;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.net.api.ApiClient;
import backend.AskSearchRecords;
import io.reactivex.observers.DisposableObserver;

/** Searching, paying for more searches, ordering a manual search. */
public class SearchJobsTest extends JobTestBase {

    /**
     * Depth-first walk that returns the first view, in child order, that is a TextView whose text
     * equals text exactly, or null when none matches. It returns the label itself, not its
     * clickable container, so callers needing the row climb with getParent, and the null result
     * serves awaits as a not-yet signal.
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

    /** Searches videos for the key and opens the share sheet of the first result. */
    static SearchPageActivity shareFirstResult(String key) {
        SearchPageActivity page = videoSearch();
        ((EditText) page.findViewById(R.id.search_text_search)).setText(key);
        page.findViewById(R.id.search_button_text).performClick();
        // Waits for exactly one result, so the key passed in must match a single item on the
        // backend.
        await(() -> page.findViewById(R.id.search_video_container) != null
                && ((RecyclerView) page.findViewById(R.id.search_video_container)).getAdapter().getItemCount() == 1);
        RecyclerView results = page.findViewById(R.id.search_video_container);
        // A RecyclerView only creates its rows during layout, so it is measured at exactly 1080 px
        // wide and at most 4000 px high and laid out before getChildAt(0) can return the first
        // row.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 1080, 4000);
        results.getChildAt(0).findViewById(R.id.button_video_forward).performClick();
        // The share sheet opens asynchronously; waiting here guarantees callers that
        // ShadowDialog.getLatestDialog() is that BottomSheetDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        return page;
    }

    static SearchPageActivity videoSearch() {
        // Builds the search page with the type extra set to 2, the value every test here that uses
        // the video results container relies on, and runs it through setup so it is resumed; each
        // call gives a fresh instance that loads its history again.
        return Robolectric.buildActivity(SearchPageActivity.class, new Intent().putExtra("type", 2)).setup().get();
    }

    @Test
    public void searchVideosFromASuggestion() {
        logIn("13800000001", "123456");
        SearchPageActivity page = videoSearch();
        EditText box = page.findViewById(R.id.search_text_search);
        box.requestFocus();
        box.setText("规划");
        ListView suggestions = page.findViewById(R.id.hot_page_list_rec);
        await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        int i = 0;
        while (!suggestions.getAdapter().getItem(i).equals("城市规划入门")) i++;
        // performItemClick needs a row view, so getView with a null convertView inflates one for
        // position i.
        suggestions.performItemClick(suggestions.getAdapter().getView(i, null, suggestions), i, i);

        assertEquals("城市规划入门", box.getText().toString());
        await(() -> page.findViewById(R.id.search_video_container) != null
                && ((RecyclerView) page.findViewById(R.id.search_video_container)).getAdapter().getItemCount() == 1);

        // A second, freshly built page must show the chosen suggestion at the top of its history,
        // which proves it was stored and not only held by the first page.
        ListView history = videoSearch().findViewById(R.id.list_search_history);
        await(() -> history.getAdapter().getCount() > 0 && "城市规划入门".equals(history.getAdapter().getItem(0)));
        long end = System.currentTimeMillis() + 500; // the stored history shows first; the server's list answers next
        // Waits on the wall clock rather than the Robolectric clock, giving the server's reply
        // real time to arrive before the row is deleted, so a late list cannot bring the entry
        // back afterwards.
        await(() -> System.currentTimeMillis() > end);
        // scrollTo returns the matching TextView; its parent is the row that holds the delete
        // button.
        View row = (View) Finger.scrollTo(history, "城市规划入门").getParent();
        Finger.tap(R.id.button_delete_history, row.findViewById(R.id.button_delete_history));
        // Passes only once no position in the adapter holds the term.
        await(() -> java.util.stream.IntStream.range(0, history.getAdapter().getCount())
                .noneMatch(n -> "城市规划入门".equals(history.getAdapter().getItem(n))));
    }

    @Test
    public void dailyLimitThenPayForMore() {
        logIn("13800000002", "abc123");
        // Counts only answers whose code is "1"; onError does nothing, so a failing call leaves
        // the count short and the await below times out.
        AtomicInteger done = new AtomicInteger();
        // Ten searches are sent straight through ApiClient, without the UI, so that the next
        // search made on the page is refused with a dialog.
        for (String key : new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"}) {
            ApiClient.getInstance().searchVideosApp(new DisposableObserver<SearchVideoNewBean>() {
                @Override public void onNext(SearchVideoNewBean b) { if (b.getCode().equals("1")) done.incrementAndGet(); }
                @Override public void onError(Throwable e) { }
                @Override public void onComplete() { }
            }, key, "1", 0, 0);
        }
        await(() -> done.get() == 10);

        SearchPageActivity page = videoSearch();
        ((EditText) page.findViewById(R.id.search_text_search)).setText("桥梁");
        page.findViewById(R.id.search_button_text).performClick();
        // The refused search shows a dialog instead of results; it is kept as limit so its pay
        // button can be found.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog limit = ShadowDialog.getLatestDialog();
        // the video tab's own refused search has come back, so the paid rerun can refresh it
        await(() -> ((RefreshLayout) page.findViewById(R.id.search_video_layout)).getState() == RefreshState.None);
        // find returns the TextView labelled 支付, and that label is clicked directly.
        find(limit.getWindow().getDecorView(), "支付").performClick();

        RecyclerView results = page.findViewById(R.id.search_video_container);
        // After paying, the rerun fills the results with one item, the success toast is shown and
        // the backend's balance for user id "2" (the account logged in above) must be 4.
        await(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, AskSearchRecords.balance(server, "2"));
    }

    @Test
    public void orderAManualSearch() {
        logIn("13800000001", "123456");
        AdvanceSearchActivity order = Robolectric.buildActivity(AdvanceSearchActivity.class).setup().get();
        // typeAdapter is set once the type list has loaded, and the rows are only searchable after
        // that.
        await(() -> order.typeAdapter != null);
        Finger.tap(R.id.item_layout, Finger.scrollTo(order.typeListView, "资料检索"));
        order.searchEditText.setText("桥梁检测报告");
        order.findViewById(R.id.advance_search_submit).performClick();

        // The price dialog is taken without waiting, so the submit click must show it at once.
        Dialog price = ShadowDialog.getLatestDialog();
        find(price.getWindow().getDecorView(), "确定").performClick();
        // Waits for a dialog other than price that contains 我知道了; comparing with price keeps the
        // old dialog from matching, and find's null keeps the await going until the text exists.
        await(() -> ShadowDialog.getLatestDialog() != price && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了").performClick();

        // Acknowledging closes the order screen; the backend's seniorSearch inbox must hold the
        // chosen type and key, and user 1's balance must be 80.
        assertEquals(true, order.isFinishing());
        java.util.Map<String, Object> asked = AskSearchRecords.inbox(server, "seniorSearch").get(0);
        assertEquals("资料检索", asked.get("type"));
        assertEquals("桥梁检测报告", asked.get("key"));
        assertEquals(80, AskSearchRecords.balance(server, "1"));
    }

    @Test
    public void shareAResultToWechat() {
        logIn("13800000001", "123456");
        shareFirstResult("桥梁检测");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信").performClick();
        // The await holds until both the toast and the backend's share record exist, so none of
        // the assertions below run ahead of the share request.
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()) && !AskSearchRecords.inbox(server, "share").isEmpty());

        java.util.Map<String, Object> shared = AskSearchRecords.inbox(server, "share").get(0);
        // The single result for 桥梁检测 is expected to carry id 103 and to be recorded as a video
        // share with status "1".
        assertEquals("103", shared.get("id"));
        assertEquals("video", shared.get("type"));
        assertEquals("1", shared.get("status"));
    }

    @Test
    public void paidForwardToAContact() {
        logIn("13900000011", "review1");
        SearchPageActivity page = shareFirstResult("城市交通");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "付费转发").performClick();

        // The paid-forward entry starts PaidForwardActivity instead of sending; its intent carries
        // the content type and the result's id and is used to build that activity as the app
        // would.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("video", next.getStringExtra("type"));
        assertEquals("104", next.getStringExtra("param"));
        PaidForwardActivity forward = Robolectric.buildActivity(PaidForwardActivity.class, next).setup().get();
        // The balance is read before sending so the check below is relative: forwarding to one
        // number must cost exactly 5.
        int before = AskSearchRecords.balance(server, "11");
        ((EditText) forward.findViewById(R.id.paid_forward_phones)).setText("13800000001");
        forward.findViewById(R.id.paid_forward_send).performClick();
        // isFinishing becomes true once the send has gone through and the screen closes itself.
        await(forward::isFinishing);

        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 5, AskSearchRecords.balance(server, "11"));
    }

    @Test
    public void filterDrawerKeepsFreeVideos() {
        logIn("13800000001", "123456");
        SearchPageActivity page = videoSearch();
        ((EditText) page.findViewById(R.id.search_text_search)).setText("规划");
        page.findViewById(R.id.search_button_text).performClick();
        // Unfiltered, 规划 yields two results; the drawer must cut them down to one.
        await(() -> page.findViewById(R.id.search_video_container) != null
                && ((RecyclerView) page.findViewById(R.id.search_video_container)).getAdapter().getItemCount() == 2);

        page.findViewById(R.id.search_page_filter_button).performClick();
        ((View) find(page.findViewById(R.id.search_page_filter), "免费").getParent().getParent()).performClick();
        page.findViewById(R.id.search_button_ok).performClick();
        RecyclerView results = page.findViewById(R.id.search_video_container);
        await(() -> results.getAdapter().getItemCount() == 1);
    }
}
