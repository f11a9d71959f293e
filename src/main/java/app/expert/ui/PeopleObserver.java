/*
 * Fills owner.savedChannels from a people-category response by flattening each group's nested
 * entries into ItemInfo values that take "2" as the third argument. A "-1" code, an "error"
 * message or empty data returns early and leaves savedChannels as it was. Errors and completion do
 * nothing.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.PeopleItemBean;
import com.landemex.android.Utils.ItemModels.ItemInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PeopleObserver implements Observer<PeopleItemBean> {

    final ExpertFragment owner;

    PeopleObserver(ExpertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PeopleItemBean peopleItemBean) {
        if (peopleItemBean.getCode().equals("-1") || peopleItemBean.getMsg().equals("error") || peopleItemBean.getData().isEmpty()) {
            return;
        }
        owner.savedChannels.clear();
        for (PeopleItemBean.DataBeanXX item : peopleItemBean.getData()) {
            for (PeopleItemBean.DataBeanXX.DataBeanX data : item.getData()) {
                // getItemId() + "" turns the id into its string form.
                owner.savedChannels.add(new ItemInfo(data.getName(), data.getItemId() + "", "2"));
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
