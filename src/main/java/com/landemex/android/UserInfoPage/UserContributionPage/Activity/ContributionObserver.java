/*
 * Receives the user's contribution list when UserContributionActivity refreshes, and passes it to
 * each ReviewingFragment attached to that activity. Subscribing hides the error page and shows the
 * loading dialog, and completion or an error dismisses the dialog. A reply with code "-1" or
 * message "error" shows the error page instead of refreshing.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.landemex.android.Utils.GsonBean.UserContributionBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import user.contribution.ui.ReviewingFragment;

class ContributionObserver implements Observer<UserContributionBean> {
  // My activity instance.
  final UserContributionActivity activity;

  /**
   * Instantiates a new Contribution observer.
   *
   * @param activity current activity instance
   */
  ContributionObserver(UserContributionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubscribe(Disposable d) {
    activity.errorLayout.setVisibility(View.GONE);
    activity.progressDialog.show();
  }

  @Override
  public void onNext(UserContributionBean userContributionBean) {
    if (userContributionBean.getCode().equals("-1")
            || userContributionBean.getMsg().equals("error")) {
      activity.errorLayout.setVisibility(View.VISIBLE);
    } else {
      activity.errorLayout.setVisibility(View.GONE);
      // Refresh the Reviewing fragment.
      try {
        // Only fragments already held by the support fragment manager are reached. Any exception
        // from the lookup or the refresh is printed and swallowed, and the error page stays
        // hidden.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
          if (fragment instanceof ReviewingFragment) {
            ((ReviewingFragment) fragment).refreshReviewing(userContributionBean);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    activity.errorLayout.setVisibility(View.VISIBLE);
    e.printStackTrace();
    // The dialog is dismissed here as well, because an RxJava observer gets onComplete only when
    // the stream does not end in an error.
    activity.progressDialog.dismiss();
  }

  @Override
  public void onComplete() {
    activity.progressDialog.dismiss();
  }
}
