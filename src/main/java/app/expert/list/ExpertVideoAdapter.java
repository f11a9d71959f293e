/*
 * Shows a list of videos in a RecyclerView. Each row has a cover image, title, duration, publish
 * time and a lock icon for videos that cannot be viewed. A selection mode shows a checkbox on each
 * row. Checked state is kept in a set of video IDs, not in the views, so every bind sets each
 * checkbox again from that set. Callers load data with setVideos, switch modes with
 * setSelectionMode and read the live set of selected IDs. Outside selection mode, a row tap passes
 * its position to the registered listener.
 */
package app.expert.list;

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
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

public class ExpertVideoAdapter extends RecyclerView.Adapter<ExpertVideoAdapter.ExpertVideoViewHolder>{
    private List<RecVideoBean.DataBean> videos;
    private ExpertVideoItemListener itemClickListener;
    private boolean selectionMode;
    /**
     * IDs of checked videos. Binding reads this set to set each checkbox, and the checkbox
     * listener writes to it, so this set holds the selection rather than the CheckBox views.
     */
    private HashSet<String> selectedVids;

    public ExpertVideoAdapter() {
        selectedVids = new HashSet<>();
    }

    public void setSelectionMode(boolean value) {
        selectionMode = value;
        // Leaving selection mode drops every selection, so the next time selection mode is entered
        // nothing is checked. The full rebind then shows or hides each row's checkbox.
        if (!selectionMode) {
            selectedVids.clear();
        }
        notifyDataSetChanged();
    }

    public List<RecVideoBean.DataBean> getVideos() {
        return videos;
    }

    /**
     * Adds the ID of every current video, then rebinds so each visible checkbox shows as checked.
     * Videos must already have been set.
     */
    public void selectAll() {
        for (RecVideoBean.DataBean video :videos){
            selectedVids.add(video.getVID());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @NonNull
    @Override
    public ExpertVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_video_new, parent, false);
        return new ExpertVideoViewHolder(contactView);
    }

    /**
     * Returns the adapter's own set, so changes made by the caller show up in later binds.
     */
    public HashSet<String> getSelectedVids() {
        return selectedVids;
    }

    /**
     * Replaces the set that binding and the checkbox listener read and write. No rebind is started
     * here.
     */
    public void setSelectedVids(HashSet<String> selectedVids) {
        this.selectedVids = selectedVids;
    }

    public void setVideos(List<RecVideoBean.DataBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ExpertVideoViewHolder holder) {
        super.onViewRecycled(holder);
        // The listener is removed before unchecking. Otherwise setChecked(false) would run the old
        // row's listener and remove that video's ID from the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(ExpertVideoViewHolder holder, int position) {
        RecVideoBean.DataBean video = videos.get(position);

        if (selectionMode) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            if (selectedVids.contains(video.getVID())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The lambda captures this row's video, so toggling the box adds or removes that
            // video's ID.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked)->{
                if (isChecked) {
                    selectedVids.add(video.getVID());
                } else {
                    selectedVids.remove(video.getVID());
                }
            });

        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
        }

        holder.titleText.setText(video.getVideoName());
        holder.durationText.setVisibility(View.VISIBLE);
        holder.durationText.setText(video.getVideoDuration());
        // A fixed Chinese label meaning publish time, followed by the bean's online time.
        holder.lengthText.setText("发布时间：" + video.getOnlineTime());
        Glide.with(LandemexApplication.getAppContext())
                .load(video.getVideoPicLocation()).asBitmap().centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.color.colorMediumGray).into(new CenterInsideImageTarget(holder.coverImage));

        // In selection mode, a tap flips the checkbox, which runs the listener above and updates
        // selectedVids. Otherwise the bound position goes to itemClickListener, if one is set.
        holder.itemView.setOnClickListener(view -> {
            if (selectionMode) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Both branches set visibility because a reused row may still show the previous video's
        // lock state.
        if (!video.getViewStatus().isViewable()) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }
    }

    class ExpertVideoViewHolder extends RecyclerView.ViewHolder {
        TextView lengthText;
        ImageView coverImage;
        TextView titleText;
        LinearLayout checkboxLayout;
        CheckBox checkBox;
        TextView durationText;
        ImageView lockIcon;

        public ExpertVideoViewHolder(View view) {
            super(view);

            lengthText = (TextView) view.findViewById(R.id.video_expert_length);
            coverImage = (ImageView) view.findViewById(R.id.video_expert_image);
            titleText = (TextView) view.findViewById(R.id.video_expert_title);
            checkboxLayout = (LinearLayout) view.findViewById(R.id.layout_expert_checkbox);
            checkBox = (CheckBox) view.findViewById(R.id.video_expert_checkbox);
            durationText = (TextView) view.findViewById(R.id.video_expert_duration);
            lockIcon = (ImageView) view.findViewById(R.id.video_expert_lock);
            checkBox.setChecked(false);
        }
    }

    public interface ExpertVideoItemListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(ExpertVideoItemListener listener) {
        this.itemClickListener = listener;
    }
}
