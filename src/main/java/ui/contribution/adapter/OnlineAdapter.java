/*
 * Binds OnlineBean contributions into item_user_contribution rows; each bean carries its video
 * fields directly rather than through a nested video. Outside edit mode, a row shows a date block
 * only when its date differs from the previous row's. Both the row's click area and its option
 * button open VideoPageActivity for that video. In edit mode, a checkbox replaces the date block
 * and keeps selectedIds in step with the checked VIDs. Every state change through setItems,
 * selectAll or setEditMode ends with notifyDataSetChanged so visible rows rebind.
 */
package ui.contribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserContributionBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.DateInfo;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

public class OnlineAdapter extends RecyclerView.Adapter<OnlineAdapter.OnlineViewHolder> {

    /**
     * Used only to start VideoPageActivity from the row's click handlers.
     */
    private Context context;
    private List<UserContributionBean.DataBean.OnlineBean> items;

    private boolean editMode;
    /**
     * VIDs of the checked rows. getSelectedIds returns this same set, so callers see later checks
     * and the clear made when leaving edit mode.
     */
    private HashSet<String> selectedIds;

    public OnlineAdapter(Context context, List<UserContributionBean.DataBean.OnlineBean> items) {
        this.context = context;
        this.items = items;
        selectedIds = new HashSet<>();
    }

    public void setItems(List<UserContributionBean.DataBean.OnlineBean> items) {
        // Keeps the caller's list reference, so later changes to that list show up on the next
        // bind.
        this.items = items;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Requires a non-null list, although getItemCount treats null as zero rows.
        for (UserContributionBean.DataBean.OnlineBean bean : items) {
            selectedIds.add(bean.getVID());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public OnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_contribution, parent, false);

        return new OnlineViewHolder(view);

    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(HashSet<String> selectedIds) {
        // Replaces the set without a notify, so visible checkboxes reflect the new set only after
        // their next bind.
        this.selectedIds = selectedIds;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Turning edit mode off clears the selection; turning it on keeps whatever was already
        // selected.
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(OnlineViewHolder holder) {
        super.onViewRecycled(holder);
        // Detaching the listener before unchecking stops the reset from removing the previous
        // row's VID from selectedIds.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(OnlineViewHolder holder, int position) {
        final UserContributionBean.DataBean.OnlineBean bean = items.get(position);

        DateInfo dateInfo = new DateInfo(bean.getOnlineTime());

        if (editMode) {
            holder.timeLayout.setVisibility(View.GONE);
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            // The checkbox state comes from selectedIds, not from the view, because recycled views
            // may have belonged to another row.
            if (selectedIds.contains(bean.getVID())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (checked) {
                    selectedIds.add(bean.getVID());
                } else {
                    selectedIds.remove(bean.getVID());
                }
            });
        } else {
            // The first row always shows its date, since there is no earlier row to match.
            if (position == 0) {
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.checkboxLayout.setVisibility(View.GONE);
                holder.dateView.setText("" + dateInfo.getDay());
                holder.monthView.setText(dateInfo.getMonth() + "月");
                holder.yearView.setText(dateInfo.getYear() + "年");
            } else {
                // If the previous item has an equal date, the block is hidden with INVISIBLE so
                // its space remains. For example, three videos on one date show the date once, on
                // the first row.
                DateInfo previousDateInfo = new DateInfo(items.get(position - 1).getOnlineTime());
                if (previousDateInfo.equals(dateInfo)) {
                    holder.timeLayout.setVisibility(View.INVISIBLE);
                    holder.checkboxLayout.setVisibility(View.GONE);
                } else {
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.checkboxLayout.setVisibility(View.GONE);
                    holder.dateView.setText(dateInfo.getDay() + "");
                    holder.monthView.setText(dateInfo.getMonth() + "月");
                    holder.yearView.setText(dateInfo.getYear() + "年");
                }
            }
        }

        holder.titleView.setText(bean.getVideoName());

        // Shows the raw price string only when it is non-null and parses above zero; a price of
        // "0" hides the coin block.
        if (bean.getVideoPrice() != null && AppUtils.parseDouble(bean.getVideoPrice()) > 0) {
            holder.priceView.setText(bean.getVideoPrice());
            holder.coinLayout.setVisibility(View.VISIBLE);
        } else {
            holder.coinLayout.setVisibility(View.GONE);
        }

        /**
         *  Image loading
         */
        Glide.with(LandemexApplication.getAppContext())
                .load(bean.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(holder.imageView));

        // Sends the video's VID and its course's cID as the extras "vid" and "cid"; the option
        // button below sends the same pair.
        holder.clickLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, VideoPageActivity.class);
            intent.putExtra("vid", bean.getVID());
            intent.putExtra("cid", bean.getCourse().getcID());
            context.startActivity(intent);
        });

        holder.optionButton.setText("查看详情");
        holder.optionButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, VideoPageActivity.class);
            intent.putExtra("vid", bean.getVID());
            intent.putExtra("cid", bean.getCourse().getcID());
            context.startActivity(intent);
        });
    }

    /**
     * Caches the row's child views once per inflated row, including clickLayout, which only this
     * adapter uses.
     */
    class OnlineViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView monthView;
        TextView yearView;

        ImageView imageView;
        TextView titleView;

        RelativeLayout timeLayout;
        RelativeLayout optionLayout;

        TextView optionButton;
        RelativeLayout checkboxLayout;
        CheckBox checkBox;

        LinearLayout clickLayout;
        LinearLayout coinLayout;
        TextView priceView;

        public OnlineViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.user_video_date);
            monthView = (TextView) itemView.findViewById(R.id.user_video_month);
            yearView = (TextView) itemView.findViewById(R.id.user_video_year);

            imageView = (ImageView) itemView.findViewById(R.id.user_video_image);
            titleView = (TextView) itemView.findViewById(R.id.user_video_text);

            timeLayout = (RelativeLayout) itemView.findViewById(R.id.user_video_time);
            optionLayout = (RelativeLayout) itemView.findViewById(R.id.user_video_option);

            optionButton = (TextView) itemView.findViewById(R.id.user_video_option_button);
            checkboxLayout = (RelativeLayout) itemView.findViewById(R.id.layout_checkbox_user_video);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_user_video);

            clickLayout = (LinearLayout) itemView.findViewById(R.id.user_video_click);

            coinLayout = (LinearLayout) itemView.findViewById(R.id.user_video_coin_layout);
            priceView = (TextView) itemView.findViewById(R.id.user_video_price);

            // Unchecked by default; the bind sets the real state while in edit mode.
            checkBox.setChecked(false);

            // Long titles are limited to two lines and truncated at the end.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
