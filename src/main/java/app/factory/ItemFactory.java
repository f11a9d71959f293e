/*
 * Maps feed row beans to view types and view types to holders, using layout resource ids as the
 * type values. Each getItemType returns a layout id, and createViewHolder switches on the same ids
 * to build an ExpertViewHolder, EmptyViewHolder, HotNewsHolder or HotViewHolder for the given
 * view.
 */
package app.factory;

import android.view.View;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.EmptyBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.GsonBean.HotBean;
import com.landemex.android.Utils.GsonBean.HotRecBean;

import app.feed.holder.BaseViewHolder;
import app.feed.holder.EmptyViewHolder;
import app.feed.holder.ExpertViewHolder;
import app.feed.holder.HotNewsHolder;
import app.feed.holder.HotViewHolder;

public class ItemFactory implements ViewHolderFactory {

    final int baseLayout = R.layout.item_hot_base;
    final int expertLayout = R.layout.item_expert;
    final int emptyLayout = R.layout.item_empty;
    final int newLayout = R.layout.item_hot_new;


    @Override
    public BaseViewHolder createViewHolder(int type, View view) {
        switch (type) {
            case expertLayout:
                return new ExpertViewHolder(view);
            case emptyLayout:
                return new EmptyViewHolder(view);
            case newLayout:
                return new HotNewsHolder(view);
            case baseLayout:
                return new HotViewHolder(view);
            default:
                // Any type that is not one of the four layout ids throws, so a new row type needs
                // a case here.
                throw new IllegalStateException("incorrect layout type");
        }
    }

    @Override
    public int getItemType(EmptyBean bean) {
        return emptyLayout;
    }

    @Override
    public int getItemType(HotBean.DataBean bean) {
        // HotBean and HotRecBean rows share item_hot_new, so both get a HotNewsHolder.
        return newLayout;
    }

    @Override
    public int getItemType(HotRecBean.DataBean bean) {
        return newLayout;
    }

    @Override
    public int getItemType(ExpertBean.DataBean.DataListBean bean) {
        return expertLayout;
    }
}
