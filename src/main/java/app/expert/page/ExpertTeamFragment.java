/*
 * Lists an expert's teams page by page in a pull-to-refresh RecyclerView. Refresh and load-more
 * set page and call loadTeams, which passes a fresh ExpertTeamObserver to ApiClient. The observer
 * then fills teams, adjusts page, and switches between the list, empty and error views through
 * package access to these fields. expertId comes from the arguments in onCreate, which runs before
 * onCreateView starts the first load.
 */
package app.expert.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landemex.android.Utils.GsonBean.ExpertTeamBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.expert.follow.ExpertTeamAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ExpertTeamFragment extends Fragment {

    private RecyclerView recyclerView;
    ImageView noDataView;
    ConstraintLayout errorView;
    LinearLayout parentLayout;
    RefreshLayout refreshLayout;
    /**
     * Accumulates every page since the last refresh. The observer clears it on refresh and passes
     * the whole list to teamAdapter.
     */
    List<ExpertTeamBean.DataBean> teams = new ArrayList<>();
    private String expertId;
    ExpertTeamAdapter teamAdapter;
    /**
     * The last requested page, counted from 1. It is raised before a load-more call and lowered by
     * the observer when that call fails.
     */
    int page = 1;

    public ExpertTeamFragment() {
    }

    /**
     * Finishes whichever gesture is active. The observer calls it once for each response or error.
     */
    final void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        else if (refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore();
    }

    private void loadTeams() {
        ExpertTeamObserver observer = new ExpertTeamObserver(this);
        ApiClient.getInstance().getExpertTeams(observer, expertId, page);
    }

    public static ExpertTeamFragment newInstance(String expertId) {
        Bundle args = new Bundle();
        args.putString("pid",expertId);
        ExpertTeamFragment fragment = new ExpertTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.landemex.android.R.layout.fragment_expert_team, container, false);
        recyclerView = view.findViewById(com.landemex.android.R.id.expert_team_container);
        noDataView = view.findViewById(com.landemex.android.R.id.expert_team_no);
        errorView = view.findViewById(com.landemex.android.R.id.expert_team_error);
        parentLayout = view.findViewById(com.landemex.android.R.id.expert_team_parent);
        refreshLayout = view.findViewById(com.landemex.android.R.id.expert_team_layout);

        teamAdapter = new ExpertTeamAdapter(getContext());
        LinearLayoutManager llmanager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setAdapter(teamAdapter);
        recyclerView.setLayoutManager(llmanager);
        // Refresh resets to page 1, and load-more moves on to the next page, for example from 2 to
        // 3.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            loadTeams();
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            page++;
            loadTeams();
        });
        // Tapping the error view retries through a full refresh from page 1.
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh());
        // The first load goes through the refresh listener, so it requests page 1.
        refreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            expertId = getArguments().getString("pid");
        }
    }
}
