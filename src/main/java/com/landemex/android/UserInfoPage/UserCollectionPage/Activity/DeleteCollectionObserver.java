/*
 * Handles the server's reply to a delete-collection request made from UserCollectionActivity. A
 * code of "1" closes the activity and shows a success toast, any other code shows the server's
 * message, and a stream error shows a network-check toast.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteCollectionObserver implements Observer<CollectionBean> {
  // My activity instance.
  private final UserCollectionActivity activity;

  /**
   * Instantiates a new Delete collection observer.
   *
   * @param activity the activity instance
   */
  DeleteCollectionObserver(UserCollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // Do nothing.
  }

  @Override
  public void onNext(CollectionBean collectionBean) {
    String code = collectionBean.getCode();
    // The code is compared as a string, so only the exact text "1" counts as success.
    if (code.equals("1")) {
      activity.finish();
      ToastUtils.showToast("删除成功");
    } else {
      ToastUtils.showToast(collectionBean.getMsg());
    }
  }

  @Override
  public void onError(Throwable e) {
    ToastUtils.showToast("请检查网络后重试");
  }

  @Override
  public void onComplete() {
    // Do nothing.
  }
}
