/*
 * Feeds a RecyclerView with an expert's videos taken from NormalUserBean. Each row shows the
 * title, online time, duration and cover image, plus a lock icon when the video is not viewable.
 * The click listener reports only the position, so the caller looks the video up in its own list.
 * The row's checkbox area is hidden when the holder is created and nothing here shows it again.
 */
package app.expert.follow;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家视频
 */

public class ExpertNewVideoAdapter extends RecyclerView.Adapter<ExpertNewVideoAdapter.NewVideoViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setVideos. setVideos then stores the caller's
     * list itself.
     */
    private List<NormalUserBean.DataBean.VideosBean> videos = new ArrayList<>();
    private NewVideoItemClickListener listener;

    public void setVideos(List<NormalUserBean.DataBean.VideosBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public NewVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_video_new,parent,false);
        return new NewVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewVideoViewHolder holder, int position) {
        final NormalUserBean.DataBean.VideosBean item = videos.get(position);
        holder.titleText.setText(item.getVideoName());
        // The online time goes into lengthText and the duration into durationText, which every
        // bind forces visible.
        holder.lengthText.setText(item.getOnlineTime());
        holder.durationText.setVisibility(View.VISIBLE);
        holder.durationText.setText(item.getVideoDuration());

        // asBitmap with CenterInsideImageTarget sends the decoded cover through that target
        // instead of straight into the ImageView. A failed load shows the error drawable.
        Glide.with(LandemexApplication.getAppContext())
                .load(item.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(holder.imageView));

        if (listener != null) {
            // Wired only if a listener was set before this bind; the position is fixed at bind
            // time.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }

        // Both branches set the visibility because holders are reused. Otherwise a lock shown for
        // one video would stay on the next.
        if (!item.getViewStatus().isViewable()){
            holder.lockIcon.setVisibility(View.VISIBLE);
        }else{
            holder.lockIcon.setVisibility(View.GONE);
        }
    }

    public interface NewVideoItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(NewVideoItemClickListener listener) {
        this.listener = listener;
    }

    class NewVideoViewHolder extends RecyclerView.ViewHolder {
        TextView lengthText;
        ImageView imageView;
        TextView titleText;
        CheckBox checkBox;
        LinearLayout checkboxLayout;
        TextView durationText;
        ImageView lockIcon;

        public NewVideoViewHolder(View itemView) {
            super(itemView);
            lengthText = itemView.findViewById(R.id.video_expert_length);
            imageView = itemView.findViewById(R.id.video_expert_image);
            titleText = itemView.findViewById(R.id.video_expert_title);
            checkboxLayout = itemView.findViewById(R.id.layout_expert_checkbox);
            checkBox = itemView.findViewById(R.id.video_expert_checkbox);
            durationText = itemView.findViewById(R.id.video_expert_duration);
            lockIcon = itemView.findViewById(R.id.video_expert_lock);
            // The checkbox is reset and hidden once per holder, and binding never changes it, so
            // rows never show a selection.
            checkBox.setChecked(false);
            checkboxLayout.setVisibility(View.GONE);
        }
    }
}
