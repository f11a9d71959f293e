/*
 * Lists expert videos with thumbnail, title, online time, duration, lock and live icons, and adds
 * a checkbox to each row while selection mode is on. Checked rows are tracked by video ID in
 * selectedIds rather than by position, so a selection survives scrolling and list refreshes.
 * Turning selection mode off empties it. Row clicks are forwarded to an optional listener with the
 * adapter position.
 */
package app.expert.follow;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.ExpertVideoBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectableExpertVideoAdapter extends RecyclerView.Adapter<SelectableExpertVideoAdapter.ExpertVideoViewHolder> {

    /**
     * Starts empty so getItemCount works before setVideos; setVideos swaps in the caller's list
     * itself.
     */
    private List<ExpertVideoBean.DataBean> videos = new ArrayList<>();
    private ExpertVideoClickListener listener;

    private boolean selectionMode;
    /**
     * IDs of the checked videos; setVideos does not clear it, so an ID can stay here after its
     * video leaves the list.
     */
    private HashSet<String> selectedIds = new HashSet<>();

    /**
     * Returns the live set itself, so a caller that changes it also changes which rows show as
     * checked on the next bind.
     */
    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Leaving selection mode forgets every checked ID, while entering keeps the set as is; every
     * row is rebound so the checkboxes appear or disappear.
     */
    public void setSelectionMode(boolean b) {
        this.selectionMode = b;
        if (!b) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ExpertVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_video_new, parent, false);
        return new ExpertVideoViewHolder(view);
    }

    public void setVideos(List<ExpertVideoBean.DataBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * The listener is removed before unchecking, so resetting the box for reuse does not fire the
     * old row's listener and drop its ID from selectedIds.
     */
    @Override
    public void onViewRecycled(@NonNull ExpertVideoViewHolder holder) {
        super.onViewRecycled(holder);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpertVideoViewHolder holder, int position) {
        final ExpertVideoBean.DataBean bean = videos.get(position);
        holder.titleText.setText(bean.getVideoName());
        holder.lengthText.setText(bean.getOnlineTime());
        holder.durationText.setVisibility(View.VISIBLE);
        holder.durationText.setText(bean.getVideoDuration());
        if (selectionMode) {
            holder.checkboxContainer.setVisibility(View.VISIBLE);
            // The checked state is set from selectedIds before the new listener is attached, so
            // restoring it does not add or remove IDs.
            if (selectedIds.contains(bean.getVID())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedIds.add(bean.getVID());
                } else {
                    selectedIds.remove(bean.getVID());
                }
            });
        } else {
            holder.checkboxContainer.setVisibility(View.GONE);
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(bean.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.color.colorMediumGray)
                .into(new CenterInsideImageTarget(holder.thumbnail));
        // Rows bound while no listener is set get no click handler until they are rebound, so the
        // listener is best set before the data; the captured position is the one at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
        // A video whose view status is not viewable shows the lock icon.
        if (!bean.getViewStatus().isViewable()) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }
        holder.livingIcon.setVisibility(bean.isLiving()? View.VISIBLE : View.GONE);
    }

    class ExpertVideoViewHolder extends RecyclerView.ViewHolder {

        TextView lengthText;

        ImageView thumbnail;

        TextView titleText;

        LinearLayout checkboxContainer;

        CheckBox checkBox;

        TextView durationText;

        ImageView lockIcon;

        ImageView livingIcon;

        public ExpertVideoViewHolder(View view) {
            super(view);
            lengthText = view.findViewById(R.id.video_expert_length);
            thumbnail = view.findViewById(R.id.video_expert_image);
            titleText = view.findViewById(R.id.video_expert_title);
            checkboxContainer = view.findViewById(R.id.layout_expert_checkbox);
            checkBox = view.findViewById(R.id.video_expert_checkbox);
            durationText = view.findViewById(R.id.video_expert_duration);
            lockIcon = view.findViewById(R.id.video_expert_lock);
            livingIcon = view.findViewById(R.id.video_expert_living);
            checkBox.setChecked(false);
        }
    }


    public void setListener(ExpertVideoClickListener listener) {
        this.listener = listener;
    }

    public interface ExpertVideoClickListener {
        void onItemClick(int position);
    }

}
