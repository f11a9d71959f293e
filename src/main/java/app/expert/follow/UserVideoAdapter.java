/*
 * Shows a user's videos as a dated timeline: each row has a thumbnail and title, and the day,
 * month and year header appears only where the date changes from the row above. The list comes
 * from setVideos and starts empty; taps are passed to an optional listener with the row's
 * position.
 */
package app.expert.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.DateInfo;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UserVideoAdapter extends RecyclerView.Adapter<UserVideoAdapter.UserVideoViewHolder> {

    /**
     * Replaced wholesale by setVideos, which keeps the caller's list rather than a copy.
     */
    private List<NormalUserBean.DataBean.VideosBean> videos;
    private Context context;


    public UserVideoAdapter(Context context) {
        this.context = context;
        this.videos = new ArrayList<>();
    }

    public void setVideos(List<NormalUserBean.DataBean.VideosBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public UserVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_video, parent, false);
        return new UserVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserVideoViewHolder holder, int position) {

        final NormalUserBean.DataBean.VideosBean bean = videos.get(position);
        DateInfo dateInfo = new DateInfo(bean.getOnlineTime());
        // the date header is hidden when the previous video has the same date
        if (position != 0 && new DateInfo(videos.get(position - 1).getOnlineTime()).equals(dateInfo)) {
            // INVISIBLE, unlike GONE, keeps the header's space in the row. For dates A, A, B, the
            // rows at positions 0 and 2 show headers and position 1 hides its header; sameness is
            // whatever DateInfo.equals decides.
            holder.timeLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLayout.setVisibility(View.VISIBLE);
            // The day is shown as a bare number; month and year get their unit suffixes appended.
            holder.dayText.setText(dateInfo.getDay() + "");
            holder.monthText.setText(dateInfo.getMonth()+"月");
            holder.yearText.setText(dateInfo.getYear()+"年");
        }
        holder.titleText.setText(bean.getVideoName());
        // A failed load shows the no-image drawable, while the gray color is only the loading
        // placeholder.
        Glide.with(LandemexApplication.getAppContext())
                .load(bean.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(holder.thumbnail));
        // Rows bound before setListener is called get no click handler until rebound; the position
        // is the one captured at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }


    class UserVideoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout timeLayout;

        TextView dayText;

        TextView monthText;

        TextView yearText;

        ImageView thumbnail;

        TextView titleText;

        public UserVideoViewHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.expert_video_date);
            monthText = view.findViewById(R.id.expert_video_month);
            yearText = view.findViewById(R.id.expert_video_year);
            thumbnail = view.findViewById(R.id.expert_video_image);
            titleText = view.findViewById(R.id.expert_video_text);
            timeLayout = view.findViewById(R.id.video_time);
        }

    }

    private UserVideoClickListener listener;

    public void setListener(UserVideoClickListener listener) {
        this.listener = listener;
    }

    public interface UserVideoClickListener {
        void onItemClick(int position);
    }


}
