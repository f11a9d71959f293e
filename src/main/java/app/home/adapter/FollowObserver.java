/*
 * Handles the reply to a follow-expert request for one expert row. On success it marks that expert
 * as followed. On a failed reply or a network error it shows a toast and restores the given button
 * to its "+ 关注" look, with white text and the follow_button background.
 */
package app.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.SearchPeopleNewBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowObserver implements Observer<AddFollowExpertBean> {
    final TextView button;
    final SearchPeopleNewBean.DataBean.DataListBean expert;
    final ExpertListAdapter owner;

    FollowObserver(ExpertListAdapter owner, TextView button, SearchPeopleNewBean.DataBean.DataListBean item) {
        this.owner = owner;
        this.button = button;
        this.expert = item;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        // Either a "-1" code or an "error" message counts as failure. The toast shows getData()
        // turned into text, so a null payload appears as "null".
        if (addFollowExpertBean.getCode().equals("-1") || addFollowExpertBean.getMsg().equals("error")) {
            ToastUtils.show(addFollowExpertBean.getData() + "");
            button.setBackgroundResource(R.drawable.follow_button);
            button.setText("+ 关注");
            button.setTextColor(Color.parseColor("#FFFFFF"));
        } else {

            // Only the list item changes here; the button is not touched.
            expert.setFollowed(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A network error resets the button the same way, with a fixed message instead of server
        // text.
        ToastUtils.show("关注失败");
        button.setBackgroundResource(R.drawable.follow_button);
        button.setText("+ 关注");
        button.setTextColor(Color.parseColor("#FFFFFF"));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
