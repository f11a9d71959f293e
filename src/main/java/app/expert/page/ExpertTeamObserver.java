/*
 * Turns one team-list response into ExpertTeamFragment state by editing the fragment's teams list,
 * page counter and views directly. onSubscribe hides the error view before the request. onNext
 * ends the gesture and picks the view to show. onError ends the gesture, steps page back, and
 * shows the error view only when nothing is listed.
 */
package app.expert.page;

import android.view.View;

import com.landemex.android.Utils.GsonBean.ExpertTeamBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 class ExpertTeamObserver implements Observer<ExpertTeamBean> {

    final ExpertTeamFragment teamFragment;

    ExpertTeamObserver(ExpertTeamFragment teamFragment) {
        this.teamFragment = teamFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        teamFragment.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(ExpertTeamBean teamBean) {
        teamFragment.finishRefreshing();
        // If the layout still reads Refreshing, the new response replaces the old list, and
        // load-more is re-enabled in case an earlier empty page had turned it off.
        if (teamFragment.refreshLayout.getState() == RefreshState.Refreshing) {
            teamFragment.teams.clear();
            teamFragment.refreshLayout.setNoMoreData(false);
        }
        // Code "-1" shows the error view only when nothing is listed, and otherwise keeps the list.
        // An empty first page shows the empty view, an empty later page calls setNoMoreData(true),
        // and anything else is appended.
        if (teamBean.getCode().equals("-1") && teamFragment.teams.isEmpty()) {
            teamFragment.parentLayout.setVisibility(View.GONE);
            teamFragment.noDataView.setVisibility(View.GONE);
            teamFragment.errorView.setVisibility(View.VISIBLE);
        } else if (teamBean.getCode().equals("-1")) {
            // A failed later page leaves the listed teams as they are and steps page back, for
            // example from 3 to 2, so the next load-more asks for page 3 again. Page 1 is never
            // lowered.
            if (teamFragment.page > 1) teamFragment.page--;
            return;
        } else if (teamBean.getData().isEmpty() && teamFragment.teams.isEmpty()) {
            teamFragment.parentLayout.setVisibility(View.GONE);
            teamFragment.noDataView.setVisibility(View.VISIBLE);
        } else if (teamBean.getData().isEmpty() && !teamFragment.teams.isEmpty()) {
            teamFragment.refreshLayout.setNoMoreData(true);
        } else {
            teamFragment.parentLayout.setVisibility(View.VISIBLE);
            teamFragment.noDataView.setVisibility(View.GONE);
            teamFragment.teams.addAll(teamBean.getData());
            teamFragment.teamAdapter.setTeams(teamFragment.teams);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        teamFragment.finishRefreshing();
        // A failed load-more asks for the same page next time.
        if (teamFragment.page > 1) teamFragment.page--;
        // With teams already listed, a network failure keeps them on screen; only an empty list is
        // replaced by the error view.
        if (teamFragment.teams.isEmpty()) {
            teamFragment.parentLayout.setVisibility(View.GONE);
            teamFragment.noDataView.setVisibility(View.GONE);
            teamFragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
    }
}
