/*
 * Contract for turning row beans into view types and view types back into holders. It has one
 * getItemType overload per bean class, and createViewHolder builds a holder for a type value and
 * its view.
 */
package app.factory;

import android.view.View;

import com.landemex.android.Utils.GsonBean.EmptyBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.GsonBean.HotBean;
import com.landemex.android.Utils.GsonBean.HotRecBean;

import app.feed.holder.BaseViewHolder;

public interface ViewHolderFactory {

    BaseViewHolder createViewHolder(int type, View view);

    int getItemType(EmptyBean bean);

    int getItemType(HotBean.DataBean bean);

    int getItemType(HotRecBean.DataBean bean);

    int getItemType(ExpertBean.DataBean.DataListBean bean);


}
