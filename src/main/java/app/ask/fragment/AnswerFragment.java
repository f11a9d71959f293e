/*
 * Shows the answers returned by getMyAnswers as a paged list inside a refresh layout, backed by
 * UserAnswerAdapter. onCreateView binds the views, wires the listeners and starts the first load.
 * Each load creates an AnswerObserver, which reads and writes this fragment's package-private
 * views, the answers list and page. For that reason page must still hold the requested page number
 * when the result arrives. Pull-to-refresh resets page to 1, and load-more advances it by one
 * before fetching.
 */
package app.ask.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserAnswerBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.ask.adapter.UserAnswerAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class AnswerFragment extends Fragment {

    private RecyclerView recyclerView;

    LinearLayout contentHolder;
    ConstraintLayout emptyView;
    ConstraintLayout errorView;
    ConstraintLayout loadingView;
    RefreshLayout refreshLayout;
    UserAnswerAdapter adapter;
    List<UserAnswerBean.DataBean> answers;

    /**
     * The page the next load requests. AnswerObserver steps it back after a later page fails, so a
     * retry asks for the same page.
     */
    int page = 1;

    public AnswerFragment() {
    }

    public static AnswerFragment newInstance() {
        return new AnswerFragment();
    }

    /**
     * Stops whichever indicator is running, either refresh or load-more, and does nothing in any
     * other state. The observer calls it from onComplete and onError.
     */
    final void finishRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadAnswers() {
        AnswerObserver observer = new AnswerObserver(this);
        ApiClient.getInstance().getMyAnswers(observer, page);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_answer, container, false);
        recyclerView = view.findViewById(R.id.user_answer_container);
        refreshLayout = view.findViewById(R.id.user_answer_layout);
        contentHolder = view.findViewById(R.id.user_answer_holder);
        errorView = view.findViewById(R.id.user_answer_error);
        emptyView = view.findViewById(R.id.user_answer_empty);
        loadingView = view.findViewById(R.id.user_answer_loading);
        adapter = new UserAnswerAdapter(getContext());
        // Collects every page loaded so far. The adapter is handed this same list after each
        // successful page.
        answers = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadAnswers();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page += 1;
            loadAnswers();
        });
        // Retries with the current page value, which the observer has already rolled back after a
        // failed later page.
        errorView.setOnClickListener((v)->{
            loadAnswers();
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        });
        // The first load shows the full-screen loading view until the observer hides it in onNext
        // or onError.
        loadingView.setVisibility(View.VISIBLE);
        loadAnswers();

        return view;
    }

    /**
     * Passes the name straight to the adapter and leaves the answers list here unchanged.
     */
    public void filterAnswers(String expertName){
        adapter.updateAnswer(expertName);
    }

}
