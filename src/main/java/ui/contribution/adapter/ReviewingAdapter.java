/*
 * Binds ReviewingBean contributions, each wrapping a video, into item_user_contribution rows whose
 * option button is shown in a greyed, non-actionable style. Outside edit mode, a row shows its
 * date block only when its date differs from the previous row's. In edit mode, a checkbox replaces
 * the date block and records checked VIDs in selectedIds. setItems, selectAll and setEditMode
 * update state and then call notifyDataSetChanged so all visible rows rebind.
 */
package ui.contribution.adapter;

import android.content.Context;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

public class ReviewingAdapter extends RecyclerView.Adapter<ReviewingAdapter.ReviewingViewHolder> {

    private Context context;
    private List<UserContributionBean.DataBean.ReviewingBean> items;

    private boolean editMode;
    /**
     * VIDs of checked rows, taken from each bean's nested video. Being a set, it holds each video
     * once however often it is checked.
     */
    private HashSet<String> selectedIds;

    public ReviewingAdapter(Context context, List<UserContributionBean.DataBean.ReviewingBean> items) {
        this.context = context;
        this.items = items;
        selectedIds = new HashSet<>();
    }

    public void setItems(List<UserContributionBean.DataBean.ReviewingBean> items) {
        // Stores the caller's list itself, not a copy, and rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Needs a non-null list; getItemCount alone treats null as zero rows.
        for (UserContributionBean.DataBean.ReviewingBean bean : items) {
            selectedIds.add(bean.getVideo().getVID());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ReviewingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_contribution, parent, false);

        return new ReviewingViewHolder(view);
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(HashSet<String> selectedIds) {
        // Swaps the set without notifying, so on-screen checkboxes keep their old state until
        // rebound.
        this.selectedIds = selectedIds;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears the selection; entering it keeps any existing picks.
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ReviewingViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the listener first keeps the uncheck from firing it and removing a VID from
        // selectedIds.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(ReviewingViewHolder holder, int position) {
        final UserContributionBean.DataBean.ReviewingBean bean = items.get(position);

        DateInfo dateInfo = new DateInfo(bean.getVideo().getOnlineTime());

        if (editMode) {
            holder.timeLayout.setVisibility(View.GONE);
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            // Checked state follows selectedIds, so a reused view shows this row's state rather
            // than the previous row's.
            if (selectedIds.contains(bean.getVideo().getVID())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The listener is bound to this row's bean, so toggling adds or removes only its VID.
            holder.checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (checked) {
                    selectedIds.add(bean.getVideo().getVID());
                } else {
                    selectedIds.remove(bean.getVideo().getVID());
                }
            });
        } else {
            // The first row always gets a date block, having no row before it to compare with.
            if (position == 0) {
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.checkboxLayout.setVisibility(View.GONE);
                holder.dateView.setText("" + dateInfo.getDay());
                holder.monthView.setText(dateInfo.getMonth() + "月");
                holder.yearView.setText(dateInfo.getYear() + "年");
            } else {
                // Equal dates with the previous item hide the block with INVISIBLE, which keeps
                // its space. For example, videos on dates A, A, B show blocks on rows 0 and 2
                // only.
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

        // The coin block appears only for a non-null price that parses above zero; "0" hides it,
        // while "3" is shown as written.
        if (bean.getVideo().getVideoPrice() != null && AppUtils.parseDouble(bean.getVideo().getVideoPrice()) > 0) {
            holder.priceView.setText(bean.getVideo().getVideoPrice());
            holder.coinLayout.setVisibility(View.VISIBLE);
        } else {
            holder.coinLayout.setVisibility(View.GONE);
        }

        holder.titleView.setText(bean.getVideo().getVideoName());

        holder.optionButton.setText("审核中");
        // Every field of the option button is set on each bind, so this styling holds whatever the
        // reused view showed before.
        holder.optionButton.setClickable(false);
        holder.optionButton.setTextColor(Color.parseColor("#CCCCCC"));
        holder.optionButton.setOnClickListener(null);
        holder.optionButton.setBackgroundResource(R.drawable.bg_reviewing);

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
    }

    /**
     * Finds each child view once per inflated row, so binding only assigns values.
     */
    class ReviewingViewHolder extends RecyclerView.ViewHolder {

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

        public ReviewingViewHolder(View itemView) {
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

            // Rows start unchecked; binding applies the real state in edit mode.
            checkBox.setChecked(false);

            // Titles wrap to at most two lines, with an ellipsis at the end.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
