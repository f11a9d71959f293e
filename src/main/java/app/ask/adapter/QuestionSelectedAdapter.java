/*
 * Shows the featured list as a RecyclerView. Each row gets its text from a DataBean and its
 * picture and tap target from the bean's locations. setItems swaps in a whole new list and redraws
 * everything. Taps are reported through OnItemClickListener with a location string and the item's
 * hid. The listener is read at click time, so it can be set before or after binding.
 */
package app.ask.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.QuestionSelectedBean;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选的RecyclerView适配器
 */

public class QuestionSelectedAdapter extends RecyclerView.Adapter<QuestionSelectedAdapter.SelectedViewHolder>{
    /**
     * Starts empty so getItemCount works before setItems; setItems replaces the reference rather
     * than copying the list.
     */
    List<QuestionSelectedBean.DataBean> items = new ArrayList<>();

    private OnItemClickListener listener;

    public interface OnItemClickListener {

        void onItemClick(String url, String hid);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument would make getItemCount throw, since items is used without a null check.
     */
    public void setItems(List<QuestionSelectedBean.DataBean> dataBeans){
        items = dataBeans;
        notifyDataSetChanged();
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, time;
        LinearLayout holder;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.img_selected);
            title = (TextView) itemView.findViewById(R.id.title_selected);
            time = (TextView) itemView.findViewById(R.id.time_selected);
            holder = (LinearLayout) itemView.findViewById(R.id.holder_selected);
        }
    }

    @NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_selected,parent,false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedViewHolder holder, int position) {
        final QuestionSelectedBean.DataBean data = items.get(position);

        holder.time.setText(data.getHotTime());
        holder.title.setText(data.getHotDescription());

        // Holders are recycled, so the old click handler is cleared first; a row whose locations
        // are all type 1 ends up not clickable.
        holder.holder.setOnClickListener(null);
        for (QuestionSelectedBean.DataBean.LocationsBean location: data.getLocations()){
            // Type 1 locations give the row's picture; every other type installs a click handler,
            // and with several such entries the last one wins.
            if (location.getLocationType() == 1){
                Glide.with(LandemexApplication.getAppContext()).load(location.getHotLocation()).centerCrop().thumbnail(.1f).placeholder(R.color.colorLightGrey).into(holder.image);
            } else {
                // The lambda captures this location and data, and checks listener only when
                // clicked, so a listener set after binding still receives the tap.
                holder.holder.setOnClickListener(v -> {
                    if (listener != null){
                        listener.onItemClick(location.getHotLocation(), data.getHid());
                    }
                });
            }
        }

        // Only the final row gets 10 dp of right padding, giving the end of the list a margin;
        // every other row is reset to zero because holders are reused.
        if (position == items.size()-1){
            holder.holder.setPadding(0,0, AppUtils.dpToPx(10),0);
        } else {
            holder.holder.setPadding(0,0,0,0);
        }

    }
}
