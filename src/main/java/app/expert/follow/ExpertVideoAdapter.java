/*
 * Feeds a RecyclerView with an expert's videos as a timeline. Each row shows the video name and
 * cover. A day, month and year header appears only when a row's online date differs from the row
 * above. A click reports the bound position to VideoItemClickListener.
 */
package app.expert.follow;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.ExpertVideoBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.DateInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家视频
 */

public class ExpertVideoAdapter extends RecyclerView.Adapter<ExpertVideoAdapter.VideoViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before setItems, which stores the caller's list itself.
     */
    private List<ExpertVideoBean.DataBean> items = new ArrayList<>();
    private VideoItemClickListener listener;

    public void setItems(List<ExpertVideoBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_video,parent,false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        final ExpertVideoBean.DataBean item = items.get(position);
        DateInfo dateInfo = new DateInfo(item.getOnlineTime());
        // Row 0 always opens a date group, and a later row opens one when its DateInfo does not
        // equal the previous item's. Only neighbouring items are compared, so each date gets one
        // header only if the list is ordered by date. Example: dates d1, d1, d2, d1 put headers on
        // rows 0, 2 and 3.
        if (position == 0 || !(new DateInfo(items.get(position - 1).getOnlineTime())).equals(dateInfo)){
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.dateText.setText(dateInfo.getDay()+"");
            // Month and year carry the 月 and 年 suffixes; the day is the bare number.
            holder.monthText.setText(dateInfo.getMonth()+"月");
            holder.yearText.setText(dateInfo.getYear()+"年");
        }else{
            // INVISIBLE rather than GONE keeps the header's space, so rows without a header line
            // up with rows that have one.
            holder.timeLayout.setVisibility(View.INVISIBLE);
        }
        holder.contentText.setText(item.getVideoName());

        // Decodes the cover as a bitmap and passes it through CenterInsideImageTarget; a failed
        // load shows the error drawable.
        Glide.with(LandemexApplication.getAppContext())
                .load(item.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(holder.imageView));

        if (listener != null) {
            // Wired only if a listener was set before this bind; position is fixed at bind time.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    public interface VideoItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(VideoItemClickListener listener) {
        this.listener = listener;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView monthText;
        TextView yearText;
        ImageView imageView;
        TextView contentText;
        RelativeLayout timeLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.expert_video_date);
            monthText = itemView.findViewById(R.id.expert_video_month);
            yearText = itemView.findViewById(R.id.expert_video_year);
            imageView = itemView.findViewById(R.id.expert_video_image);
            contentText = itemView.findViewById(R.id.expert_video_text);
            timeLayout = itemView.findViewById(R.id.video_time);
        }
    }
}
