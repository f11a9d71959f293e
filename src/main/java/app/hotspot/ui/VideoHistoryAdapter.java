/*
 * Shows a video-history list with an optional edit mode that puts a checkbox on each row.
 * Selection is kept as a set of video ids, not as per-view state. Binding restores each checkbox
 * from that set, and toggling it adds or removes the id. onViewRecycled detaches the checkbox
 * listener, so reused views do not edit the set. Callers switch modes with setEditMode, can tick
 * everything with selectAll, and read the ids back through getSelectedVids.
 */
package app.hotspot.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.VideoHistoryBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.VideoHistoryViewHolder> {
    private final String baseUrl = "https://www.expert-site.example";
    private List<VideoHistoryBean.DataBean> videoList;
    private Context context;
    private boolean editMode;
    /**
     * Keyed by VID, so duplicate ids in the list share one selection entry; survives scrolling
     * because every bind reads from it.
     */
    private HashSet<String> selectedVids;

    public VideoHistoryAdapter(Context context) {
        this.context = context;
        selectedVids = new HashSet<>();
    }

    /**
     * Returns the live set, not a copy, so callers see later changes and can change it themselves.
     */
    public HashSet<String> getSelectedVids() {
        return selectedVids;
    }

    public List<VideoHistoryBean.DataBean> getData() {
        return videoList;
    }

    /**
     * Expects setData to have been called first; it adds every id but does not turn on edit mode.
     */
    public void selectAll() {
        for (VideoHistoryBean.DataBean videoBean : videoList) {
            selectedVids.add(videoBean.getVID());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * Leaving edit mode drops the whole selection, so turning it back on starts with nothing
     * ticked.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode)
            selectedVids.clear();
        notifyDataSetChanged();
    }

    @Override
    public VideoHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history, parent, false);
        return new VideoHistoryViewHolder(view);
    }

    public void setData(List<VideoHistoryBean.DataBean> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VideoHistoryViewHolder holder, int position) {
        VideoHistoryBean.DataBean data = videoList.get(position);
        if (editMode) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            // The checked state is set before this item's listener is attached, so restoring it
            // does not itself add or remove the id.
            if (selectedVids.contains(data.getVID())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener((b, isChecked) -> {
                if (isChecked) {
                    selectedVids.add(data.getVID());
                } else {
                    selectedVids.remove(data.getVID());
                }
            });
        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
        }
        holder.titleView.setText(data.getVideoName());
        holder.lengthView.setText("视频时长：" + data.getVideoDuration());
        // Progress is fixed at 80 of 100 for every row; it does not come from the bean.
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(80);
        Glide.with(LandemexApplication.getAppContext()).load(data.getVideoPicLocation()).asBitmap().centerCrop().placeholder(R.color.colorMediumGray).error(R.drawable.im_pub_no_image).into(new CenterInsideImageTarget(holder.coverView));
        // The listener is attached only if one was registered before binding, and the lambda keeps
        // the position from bind time.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                itemClickListener.onItemClick(position);
            });
        }
    }

    @Override
    public void onViewRecycled(VideoHistoryViewHolder holder) {
        super.onViewRecycled(holder);
        // The listener is removed before unchecking, so clearing the box does not remove the old
        // item's id from the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    private ItemClickListener itemClickListener;

    class VideoHistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView lengthView;
        TextView titleView;
        LinearLayout checkboxLayout;
        CheckBox checkBox;
        ProgressBar progressBar;

        public VideoHistoryViewHolder(View itemView) {
            super(itemView);
            lengthView = itemView.findViewById(R.id.video_history_length);
            coverView = itemView.findViewById(R.id.video_history_image);
            titleView = itemView.findViewById(R.id.video_history_title);
            checkboxLayout = itemView.findViewById(R.id.layout_checkbox);
            checkBox = itemView.findViewById(R.id.video_history_checkbox);
            progressBar = itemView.findViewById(R.id.video_history_progress);
            checkBox.setChecked(false);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
