/*
 * Binds NotPassBean contributions, each wrapping a video, into item_user_contribution rows, and
 * supports an edit mode for choosing videos by VID. Outside edit mode, a row shows its date block
 * only when its date differs from the previous row's. Its option button opens
 * UpdateContributionActivity with the video's details and then finishes the hosting activity. In
 * edit mode, a checkbox replaces the date block and adds or removes the row's VID in selectedIds.
 * setItems, selectAll and setEditMode change state and then call notifyDataSetChanged so every
 * visible row rebinds.
 */
package ui.contribution.adapter;

import android.app.Activity;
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
import com.landemex.android.UserInfoPage.UserContributionPage.Activity.UpdateContributionActivity;
import com.landemex.android.Utils.GsonBean.UserContributionBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.DateInfo;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

public class NotPassAdapter extends RecyclerView.Adapter<NotPassAdapter.NotPassViewHolder> {

    /**
     * Must be an Activity, because the option button casts it to Activity in order to finish it
     * after starting the next screen.
     */
    private Context context;
    private List<UserContributionBean.DataBean.NotPassBean> items;

    private boolean editMode;
    /**
     * Holds the VIDs of checked rows. Because it is a set, checking the same video twice keeps one
     * entry. getSelectedIds hands out this live set itself.
     */
    private HashSet<String> selectedIds;

    public NotPassAdapter(Context context, List<UserContributionBean.DataBean.NotPassBean> items) {
        this.context = context;
        this.items = items;
        selectedIds = new HashSet<>();
    }

    /**
     * Keeps the caller's list reference instead of copying it, then rebinds all rows.
     */
    public void setItems(List<UserContributionBean.DataBean.NotPassBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Requires a non-null list, unlike getItemCount, which treats null as zero rows.
        for (UserContributionBean.DataBean.NotPassBean bean : items) {
            selectedIds.add(bean.getVideo().getVID());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public NotPassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_contribution, parent, false);

        return new NotPassViewHolder(view);
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(HashSet<String> selectedIds) {
        // Swaps in the new set without notifying, so visible checkboxes keep showing the old
        // selection until their next bind.
        this.selectedIds = selectedIds;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode empties the selection, so the next edit session starts with nothing
        // checked. Entering edit mode keeps any existing choices.
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(NotPassViewHolder holder) {
        super.onViewRecycled(holder);
        // The listener is removed before unchecking, so this reset cannot fire it and drop the
        // row's VID from selectedIds.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(NotPassViewHolder holder, int position) {
        final UserContributionBean.DataBean.NotPassBean bean = items.get(position);

        DateInfo dateInfo = new DateInfo(bean.getVideo().getOnlineTime());

        if (editMode) {
            holder.timeLayout.setVisibility(View.GONE);
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            // The checkbox mirrors membership in selectedIds, so a check survives scrolling and
            // rebinding.
            if (selectedIds.contains(bean.getVideo().getVID())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The lambda captures this row's bean, so toggling changes only that video's VID in
            // the shared set.
            holder.checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (checked) {
                    selectedIds.add(bean.getVideo().getVID());
                } else {
                    selectedIds.remove(bean.getVideo().getVID());
                }
            });
        } else {
            // The first row has no predecessor, so it always shows its date block.
            if (position == 0) {
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.checkboxLayout.setVisibility(View.GONE);
                holder.dateView.setText("" + dateInfo.getDay());
                holder.monthView.setText(dateInfo.getMonth() + "月");
                holder.yearView.setText(dateInfo.getYear() + "年");
            } else {
                // Compares against the previous item's date. If two videos share a date, only the
                // first row shows the block; INVISIBLE keeps the block's space so the titles stay
                // aligned.
                DateInfo previousDateInfo = new DateInfo(items.get(position - 1).getVideo().getOnlineTime());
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

        holder.titleView.setText(bean.getVideo().getVideoName());

        /**
         *  Image loading
         */
        Glide.with(LandemexApplication.getAppContext())
                .load(bean.getVideo().getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(holder.imageView));

        // The price shows only when it is present and parses above zero. "0" or "0.00" hides the
        // coin block, while "5.5" is displayed as the raw string.
        if (bean.getVideo().getVideoPrice() != null && AppUtils.parseDouble(bean.getVideo().getVideoPrice()) > 0) {
            holder.priceView.setText(bean.getVideo().getVideoPrice());
            holder.coinLayout.setVisibility(View.VISIBLE);
        } else {
            holder.coinLayout.setVisibility(View.GONE);
        }

        holder.optionButton.setText("申请复核");
        // Passes the review id and the video's fields to UpdateContributionActivity, then finishes
        // the hosting activity so it leaves the back stack.
        holder.optionButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, UpdateContributionActivity.class);
            intent.putExtra("reviewid", bean.getReviewid());
            intent.putExtra("vID", bean.getVideo().getVID());
            intent.putExtra("videoName", bean.getVideo().getVideoName());
            intent.putExtra("videoDescription", bean.getVideo().getVideoDescription());
            intent.putExtra("videoLocation", bean.getVideo().getVideoLocation());
            intent.putExtra("videoPicLocation", bean.getVideo().getVideoPicLocation());
            context.startActivity(intent);
            ((Activity) context).finish();
        });
    }

    /**
     * Looks up each child view once, when the row is inflated, so a bind only sets values.
     */
    class NotPassViewHolder extends RecyclerView.ViewHolder {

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

        LinearLayout coinLayout;
        TextView priceView;

        public NotPassViewHolder(View itemView) {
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

            coinLayout = (LinearLayout) itemView.findViewById(R.id.user_video_coin_layout);
            priceView = (TextView) itemView.findViewById(R.id.user_video_price);

            // Starts unchecked; onBindViewHolder sets the real state while in edit mode.
            checkBox.setChecked(false);

            // Titles are capped at two lines, with an ellipsis at the end.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
