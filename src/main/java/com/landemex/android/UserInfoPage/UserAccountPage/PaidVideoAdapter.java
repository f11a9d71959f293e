/*
 * Shows paid videos as rows with a cover image, title, duration and purchase time, and reports
 * taps by position to one listener. The list passed in is kept as is, so the activity and its
 * subscriber can fill that list and then call setVideos to redraw. Cover images load through Glide
 * with the application context, with a gray color shown while loading and when loading fails.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.PaidViewBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.List;

public class PaidVideoAdapter extends RecyclerView.Adapter<PaidVideoAdapter.PaidVideoViewHolder> {

    private List<PaidViewBean.DataBean> videos;
    /**
     * Single optional listener; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public PaidVideoAdapter(List<PaidViewBean.DataBean> videos) {
        this.videos = videos;
    }

    public List<PaidViewBean.DataBean> getVideos() {
        return videos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return videos == null ? 0 : videos.size();
    }

    public void setVideos(List<PaidViewBean.DataBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @android.support.annotation.NonNull
    @Override
    public PaidVideoViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_paid_video, parent, false);
        return new PaidVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull PaidVideoViewHolder holder, int position) {
        PaidViewBean.DataBean video = videos.get(position);
        holder.title.setText(video.getVideoName());
        holder.duration.setVisibility(View.VISIBLE);
        holder.duration.setText(video.getVideoDuration());
        holder.purchaseTime.setText("购买时间：" + video.getOnlineTime());
        // The application context ties the load to no single screen's lifecycle. The bitmap goes
        // to a CenterInsideImageTarget wrapping holder.image rather than straight into the view.
        Glide.with(LandemexApplication.getAppContext())
                .load(video.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.color.colorMediumGray)
                .into(new CenterInsideImageTarget(holder.image));
        // The listener gets the position captured when this row was bound.
        holder.itemView.setOnClickListener((View v) -> {
            if (listener != null)
                listener.onItemClick(position);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's four views once per inflated row.
     */
    class PaidVideoViewHolder extends RecyclerView.ViewHolder {

        TextView purchaseTime;
        ImageView image;
        TextView title;
        TextView duration;

        public PaidVideoViewHolder(View view) {
            super(view);
            purchaseTime = view.findViewById(R.id.video_paid_length);
            image = view.findViewById(R.id.video_paid_image);
            title = view.findViewById(R.id.video_paid_title);
            duration = view.findViewById(R.id.video_paid_duration);
        }
    }
}
