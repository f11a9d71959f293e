/*
 * Binds video entries into rows with a cover, a title and either a date header or a selection
 * checkbox. In normal mode a row shows its date only when it differs from the previous row's,
 * which groups consecutive videos by day. In edit mode the header is replaced by a checkbox tied
 * to selectedVids, a set of video ids that survives rebinding and scrolling. setEditMode and
 * selectAll change that set and redraw every row, and onViewRecycled detaches the checkbox
 * listener so reused rows start unchecked.
 */
package app.hotspot.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.DateInfo;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

public class ExpertVideoAdapter extends RecyclerView.Adapter<ExpertVideoAdapter.ExpertVideoViewHolder> {



    private List<RecVideoBean.DataBean> items;

    private Context context;
    private boolean editMode;
    /**
     * Video ids chosen in edit mode. Being a set, it keeps one entry for a video selected twice,
     * and getSelectedVids hands out this same live object.
     */
    private HashSet<String> selectedVids;
    private VideoClickListener itemClickListener;

    public ExpertVideoAdapter(Context context) {
        this.context = context;
        this.selectedVids = new HashSet<>();
    }

    public void setEditMode(boolean editMode) {

        this.editMode = editMode;

        // Leaving edit mode drops every selection, so re-entering starts with nothing checked;
        // entering keeps whatever the set already holds.
        if(!editMode)
            selectedVids.clear();

        notifyDataSetChanged();

    }


    public List<RecVideoBean.DataBean> getItems() {
        return items;
    }

    /**
     * Needs items to be set first, because iterating a null list throws. Ids that are already
     * selected stay in the set.
     */
    public void selectAll() {

        for(RecVideoBean.DataBean bean : items)
        {
            selectedVids.add(bean.getVID());
        }

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ExpertVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_video, parent, false);
        return new ExpertVideoViewHolder(convertView);
    }

    public HashSet<String> getSelectedVids() {
        return selectedVids;
    }

    /**
     * Replaces the set object itself, so later checkbox changes write into the caller's set. Rows
     * are not redrawn until the next notify.
     */
    public void setSelectedVids(HashSet<String> selectedVids) {
        this.selectedVids = selectedVids;
    }

    public void setItems(List<RecVideoBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ExpertVideoViewHolder holder) {
        super.onViewRecycled(holder);

        // The listener is removed before unchecking; otherwise setChecked(false) would fire the
        // old row's listener and remove its video id from the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(ExpertVideoViewHolder holder, int position) {

        final RecVideoBean.DataBean bean = items.get(position);

        DateInfo dateInfo = new DateInfo(bean.getOnlineTime());

        if(editMode)
        {
            holder.timeLayout.setVisibility(View.GONE);
            holder.checkboxLayout.setVisibility(View.VISIBLE);

            // The checked state is restored before this bind's listener is attached, so that
            // listener does not fire for it and the selection is not written back.
            if(selectedVids.contains(bean.getVID()))
            {
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }

            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked) {
                    selectedVids.add(bean.getVID());
                } else {
                    selectedVids.remove(bean.getVID());
                }
            });
        }

        else {

            // Only the first video of a date shows the date header
            if(position != 0 && new DateInfo(items.get(position - 1).getOnlineTime()).equals(dateInfo))
            {
                // INVISIBLE rather than GONE keeps the header's space in the layout. For dates A,
                // A, B, only rows 0 and 2 show a header.
                holder.timeLayout.setVisibility(View.INVISIBLE);
                holder.checkboxLayout.setVisibility(View.GONE);
            }else {
                holder.checkboxLayout.setVisibility(View.GONE);
                holder.timeLayout.setVisibility(View.VISIBLE);
                // Day, month and year come from the bean's online time, and the month and year get
                // their unit suffixes.
                holder.dateText.setText(dateInfo.getDay() + "");
                holder.monthText.setText(dateInfo.getMonth() + "月");
                holder.yearText.setText(dateInfo.getYear() + "年");
            }
        }



        holder.titleText.setText(bean.getVideoName());
        Glide.with(
                LandemexApplication.getAppContext())
                .load(bean.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(holder.coverImage)
                );


        // The listener is attached only if one was set before this bind, and it keeps the position
        // from bind time. Rows bound earlier get it only after they are rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                itemClickListener.onItemClick(position);
            });
        }
    }

    public void setOnItemClickListener(VideoClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface VideoClickListener {
        void onItemClick(int position);
    }

    class ExpertVideoViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView monthText;
        TextView yearText;

        ImageView coverImage;
        TextView titleText;
        RelativeLayout timeLayout;

        RelativeLayout checkboxLayout;
        CheckBox checkBox;
        public ExpertVideoViewHolder(View view) {

            super(view);
            dateText = view.findViewById(R.id.expert_video_date);
            monthText = view.findViewById(R.id.expert_video_month);
            yearText = view.findViewById(R.id.expert_video_year);
            coverImage = view.findViewById(R.id.expert_video_image);
            titleText = view.findViewById(R.id.expert_video_text);
            timeLayout = view.findViewById(R.id.video_time);
            checkboxLayout = view.findViewById(R.id.layout_checkbox);
            checkBox = view.findViewById(R.id.checkbox);
            checkBox.setChecked(false);
        }
    }

}
