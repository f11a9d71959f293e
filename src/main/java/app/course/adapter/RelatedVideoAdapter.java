/*
 * Shows a list of related videos, each with its title, duration, thumbnail, click rate and a lock
 * icon when the video cannot be viewed. The list is replaced only through setItems, which redraws
 * every row, and a null list counts as empty. A tap on a row passes its position to the click
 * listener, which is checked when the tap happens, so a listener set after binding still receives
 * taps.
 */
package app.course.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.RelativeVideoBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.List;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.RelativeViewHolder> {

    private List<RelativeVideoBean.DataBean> items;
    private RelativeItemClickListener itemClickListener;

    public void setItems(List<RelativeVideoBean.DataBean> items) {
        this.items = items;
        // Uses a full refresh because the whole list is swapped, with no per-item diff.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setItems is first called the list is null, so zero rows are reported.
        if (items == null) return 0;
        return items.size();
    }

    @NonNull
    @Override
    public RelativeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_relative, parent, false);
        return new RelativeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelativeViewHolder holder, final int position) {
        RelativeVideoBean.DataBean bean = items.get(position);
        holder.titleText.setText(bean.getVideoName());
        // Appending an empty string turns the duration into text, so the CharSequence form of
        // setText is used and a number is never taken as a resource id.
        holder.lengthText.setText(bean.getVideoDuration() + "");
        // The same grey colour is shown while loading and on failure, and the bitmap is
        // centre-cropped before the target draws it.
        Glide.with(LandemexApplication.getAppContext())
                .load(bean.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.color.colorMediumGray)
                .into(new CenterInsideImageTarget(holder.image));
        holder.layout.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        holder.clickRateText.setText(bean.getClickRate());
        // set video view status
        if (!bean.getViewStatus().isViewable()) {
            holder.lockImage.setVisibility(View.VISIBLE);
        } else {
            holder.lockImage.setVisibility(View.GONE);
        }
    }

    class RelativeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView lengthText, titleText, clickRateText;
        ImageView image, lockImage;

        public RelativeViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.video_relative_layout);
            lengthText = (TextView) itemView.findViewById(R.id.video_relative_length);
            image = (ImageView) itemView.findViewById(R.id.video_relative_image);
            titleText = (TextView) itemView.findViewById(R.id.video_relative_title);
            clickRateText = (TextView) itemView.findViewById(R.id.video_relative_click_rate);
            lockImage = (ImageView) itemView.findViewById(R.id.video_relative_lock);
        }
    }

    public interface RelativeItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(RelativeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
