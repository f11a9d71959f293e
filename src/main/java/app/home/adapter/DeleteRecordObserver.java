/*
 * Handles the server's reply to a search-record deletion: unless the reply code is "-1", it
 * empties the HistoryAdapter's queue of keywords waiting to be deleted remotely.
 */
package app.home.adapter;

import com.landemex.android.Utils.GsonBean.DeleteRecordBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteRecordObserver implements Observer<DeleteRecordBean> {
    final HistoryAdapter owner;

    DeleteRecordObserver(HistoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DeleteRecordBean deleteRecordBean) {
        // A "-1" code leaves the keywords queued, so the next sync sends them again.
        if (!deleteRecordBean.getCode().equals("-1")) {
            owner.historyItems.clear();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
