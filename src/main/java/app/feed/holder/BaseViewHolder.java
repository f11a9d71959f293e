/*
 * Row holder base that caches child views by id under the root view; subclasses fill the row from
 * one data item in bind.
 */
package app.feed.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder{
    private View rootView;
    private SparseArray<View> viewCache;

    public BaseViewHolder(View rootView){
        super(rootView);
        this.rootView = rootView;
        viewCache = new SparseArray<>();
    }

    public View findView(int id){
        View v = viewCache.get(id);
        // A missing id caches null, so it is looked up again on each call.
        if(v == null){
            v = rootView.findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    public abstract void bind(T data);
}
