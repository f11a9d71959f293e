/*
 * Binds watched-video records into a RecyclerView timeline. Each row gets a viewing-time header
 * only where its view time differs from the previous record's, a progress bar with a whole-number
 * percentage, and a cover image. In edit mode each row shows a checkbox, tapping the row toggles
 * it, and checked VIDs collect in selectedVids. Outside edit mode a tap goes to the registered
 * callback. onViewRecycled detaches and unchecks the checkbox of each row that leaves the screen.
 */
package app.history.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.VideoHistoryBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

/**
 * 视频历史时间线适配器
 */
public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.VideoHistoryViewHolder> {
    private List<VideoHistoryBean.DataBean> dataList;

    private boolean editMode;
    /**
     * Checked VIDs, kept by VID so selection survives scrolling; getSelectedVids returns this same
     * set, not a copy.
     */
    private HashSet<String> selectedVids;

    private OnItemClickListener listener; // 定义点击事件监听器
    public interface OnItemClickListener {
        void onItemClick(int position); // 定义点击事件回调方法
    }

    private final String baseUrl = "https://www.app.example"; // 基础 URL

    public VideoHistoryAdapter(Context context) {
        selectedVids = new HashSet<>();
    }

    public HashSet<String> getSelectedVids() {
        return selectedVids;
    }

    public List<VideoHistoryBean.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Adds every VID without switching edit mode on; dataList must already be set, or the loop
     * throws NullPointerException.
     */
    public void selectAll() {
        for (VideoHistoryBean.DataBean item : dataList) {
            selectedVids.add(item.getVID());
        }
        notifyDataSetChanged(); // 更新界面
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Leaving edit mode clears the selection; the refresh rebinds every row to show or hide its
     * checkbox.
     */
    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        if (!isEditMode) {
            selectedVids.clear(); // 清空选中状态
        }
        notifyDataSetChanged(); // 更新界面
    }

    @Override
    public VideoHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history, parent, false);
        return new VideoHistoryViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference; a null list makes getItemCount report 0.
     */
    public void setData(List<VideoHistoryBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VideoHistoryViewHolder holder, int position) {
        VideoHistoryBean.DataBean dataBean = dataList.get(position);

        // 根据 viewTime 判断是否显示 viewTimeLayout
        if (position > 0 && dataBean.getVideoViewTime().equals(dataList.get(position - 1).getVideoViewTime())) {
            // 当前的 viewTime 与前一个 dataBean 的 viewTime 相同，隐藏 viewTimeLayout
            holder.viewTimeLayout.setVisibility(View.GONE);
        } else {
            // 当前的 viewTime 与前一个 dataBean 的 viewTime 不同，显示 viewTimeLayout
            holder.viewTimeLayout.setVisibility(View.VISIBLE);
            // Example: view times "a", "a", "b" at positions 0, 1, 2 show headers at 0 and 2 only;
            // position 0 always shows one.
            holder.viewTimeText.setText("观看时间：" + dataBean.getVideoViewTime());
        }

        // 根据是否为编辑模式设置复选框的可见性
        if (editMode) {
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
            // 根据 vID 判断是否在 selectedVids 集合中来设置 checkbox 的选中状态
            if (selectedVids.contains(dataBean.getVID())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // 为 holder.checkBox 设置监听器
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The lambda captures this bind's record, so the box adds or removes only that
                // record's VID.
                if (isChecked) {
                    selectedVids.add(dataBean.getVID());
                } else {
                    selectedVids.remove(dataBean.getVID());
                }
            });
        } else {
            holder.checkBoxLayout.setVisibility(View.GONE);
        }

        // 设置视频标题、时间等信息
        holder.titleText.setText(dataBean.getVideoName());
        holder.lengthText.setText("视频时长：" + dataBean.getVideoDuration());

        // 设置进度条
        holder.progressBar.setMax(dataBean.getDuration());
        // The bar's maximum comes from getDuration, which is a different getter from the
        // getVideoDuration used for the length text.
        holder.progressBar.setProgress(dataBean.getVideoViewDuration());
        // The percentage is truncated, not rounded: 45 viewed of 120 gives 37.5, shown as "37%". A
        // zero duration gives "0%" when nothing was viewed (NaN casts to 0), and "2147483647%"
        // otherwise (infinity casts to Integer.MAX_VALUE).
        holder.numText.setText((int) ((double) dataBean.getVideoViewDuration() / (double) dataBean.getDuration() * 100) + "%");

        // 加载视频封面图片
        Glide.with(LandemexApplication.getAppContext())
                .load(dataBean.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.color.colorMediumGray)
                .into(new CenterInsideImageTarget(holder.imageView));

        // 设置点击事件
        holder.itemView.setOnClickListener(view -> {
            // 点击事件处理
            if (editMode) {
                // 处于编辑模式下，点击条目时切换复选框状态
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            } else {
                // 触发点击事件回调
                if (listener != null) {
                    // In edit mode the row tap flips the checkbox instead, and the checkbox
                    // listener updates selectedVids. Otherwise the callback gets the position
                    // captured at bind time.
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Runs when a row leaves the screen, before its holder is bound to another record.
     */
    @Override
    public void onViewRecycled(VideoHistoryViewHolder holder) {
        super.onViewRecycled(holder);
        // 在 RecyclerView 复用 ViewHolder 时，重置 checkbox 的状态
        holder.checkBox.setOnCheckedChangeListener(null); // 移除之前的监听器
        // The listener was removed on the line above, so this reset does not remove the departing
        // record's VID from selectedVids.
        holder.checkBox.setChecked(false); // 重置选中状态
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class VideoHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView lengthText;
        ImageView imageView;
        TextView titleText;
        RelativeLayout viewTimeLayout;
        LinearLayout checkBoxLayout;
        CheckBox checkBox;
        ProgressBar progressBar;
        TextView viewTimeText;
        TextView numText;

        /**
         * Child views are looked up once per inflated row, and the checkbox starts unchecked until
         * a bind in edit mode sets it.
         */
        public VideoHistoryViewHolder(View itemView) {
            super(itemView);
            lengthText = itemView.findViewById(R.id.video_history_length);
            imageView = itemView.findViewById(R.id.video_history_image);
            titleText = itemView.findViewById(R.id.video_history_title);
            checkBoxLayout = itemView.findViewById(R.id.layout_checkbox);
            checkBox = itemView.findViewById(R.id.video_history_checkbox);
            progressBar = itemView.findViewById(R.id.video_history_progress);
            numText = itemView.findViewById(R.id.video_history_num);
            // 初始化时取消复选框选中状态
            checkBox.setChecked(false);
            viewTimeLayout = itemView.findViewById(R.id.video_history_view_time_layout);
            viewTimeText = itemView.findViewById(R.id.video_history_view_time);
        }
    }
}
