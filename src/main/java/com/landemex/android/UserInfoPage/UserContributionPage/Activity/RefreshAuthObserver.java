package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import com.landemex.android.Utils.GsonBean.RefreshVideoAuthBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RefreshAuthObserver implements Observer<RefreshVideoAuthBean> {
  // My activity instance.
  private final UpdateContributionActivity activity;

  /**
   * Instantiates a new Refresh auth observer.
   *
   * @param activity the activity instance
   */
  RefreshAuthObserver(UpdateContributionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(RefreshVideoAuthBean refreshVideoAuthBean) {
    // Both new values must be longer than five characters; otherwise nothing resumes the upload.
    if (refreshVideoAuthBean.getUploadAddress().length() > 5
            && refreshVideoAuthBean.getUploadAuth().length() > 5) {
      // The new auth is applied before resuming.
      activity.uploadClient.resumeWithAuth(refreshVideoAuthBean.getUploadAuth());
      activity.uploadClient.resume();
    }
  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
    ToastUtils.showToast("网络出错，请重试");
  }

  @Override
  public void onComplete() {
  }
}
