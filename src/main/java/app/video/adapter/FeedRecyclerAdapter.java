/*
 * Backs a RecyclerView with a list of TypeResolver items whose view types come from an
 * ItemFactory. Each item names its own view type by asking the factory. That number is inflated
 * directly as a layout resource. The factory then turns the same number into the matching
 * BaseViewHolder, which binds the item itself.
 */
package app.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.factory.ItemFactory;
import app.factory.ViewHolderFactory;
import app.feed.holder.BaseViewHolder;
import app.model.TypeResolver;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public class FeedRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemActionListener {
        void onItemAction(int position, RelativeLayout player);
    }

    private List<TypeResolver> items;
    private ViewHolderFactory typeFactory;

    private ItemActionListener listener;

    private Context context;

    public FeedRecyclerAdapter(List<TypeResolver> items, Context ctx) {
        this.items = items;
        this.typeFactory = new ItemFactory();
        this.context = ctx;
    }

    public List<TypeResolver> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The other methods index the list directly, and RecyclerView
        // only calls them for positions below this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must be a valid layout resource id, because onCreateViewHolder
        // inflates it as one before handing it back to the factory.
        return items.get(position).type(typeFactory);
    }

    public void setItems(List<TypeResolver> items) {
        this.items = items;
        // The caller's list is kept by reference, not copied. The whole list is redrawn because no
        // range of changes is known.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cast to Activity, so the adapter must be built with an Activity context;
        // otherwise every view creation throws ClassCastException. The density conversion runs
        // again before each inflate.
        AutoSize.autoConvertDensity((Activity) context, 410, true);
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return typeFactory.createViewHolder(viewType, view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
