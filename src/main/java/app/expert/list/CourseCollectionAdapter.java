/*
 * Lists a user's collected courses with a cover, title and publish time, plus a lock icon for
 * courses that are not viewable, and offers a batch edit mode with a checkbox on each row.
 * Selection is kept as a set of course keys from getCourse, not positions, so row taps, selectAll
 * and the checkbox state restored on rebind all go through that one set. Outside edit mode a row
 * tap is passed by position to the registered OnCourseItemClickListener. Inside it the tap toggles
 * the row's checkbox, whose listener updates the set.
 */
package app.expert.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserCourseCollectionBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

public class CourseCollectionAdapter extends RecyclerView.Adapter<CourseCollectionAdapter.CourseViewHolder> {
    private List<UserCourseCollectionBean.DataBean> courses;
    /**
     * Keys of the selected courses; because it is a set, adding a key twice leaves a single entry.
     */
    private HashSet<String> selectedCourses = new HashSet<>();
    private OnCourseItemClickListener itemClickListener;
    private boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops every selection, so entering it again starts empty. The full
        // rebind that follows shows or hides every checkbox.
        if (!editMode) {
            selectedCourses.clear();
        }
        notifyDataSetChanged();
    }

    public List<UserCourseCollectionBean.DataBean> getCourses() {
        return courses;
    }

    /**
     * Adds each course's key to the selection. courses must already be set.
     */
    public void selectAll() {
        for (UserCourseCollectionBean.DataBean course : courses) {
            selectedCourses.add(course.getCourse());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero while courses is null, so the list can be attached before setCourses. The
        // other methods that walk courses need it set.
        return courses == null ? 0 : courses.size();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_collection, parent, false);
        return new CourseViewHolder(view);
    }

    /**
     * Returns the live set, so changes the caller makes to it are seen by later binds.
     */
    public HashSet<String> getSelectedCourses() {
        return selectedCourses;
    }

    /**
     * Replaces the set without a rebind, so visible checkboxes keep their old state until the next
     * notify.
     */
    public void setSelectedCourses(HashSet<String> selectedCourses) {
        this.selectedCourses = selectedCourses;
    }

    @Override
    public void onBindViewHolder(@NonNull final CourseViewHolder holder, final int position) {
        final UserCourseCollectionBean.DataBean course = courses.get(position);

        if (editMode) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);

            // The checked state is restored before this bind's listener is attached, so restoring
            // it does not add or remove the key again.
            if (selectedCourses.contains(course.getCourse())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedCourses.add(course.getCourse());
                } else {
                    selectedCourses.remove(course.getCourse());
                }
            });
        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
        }

        Glide.with(LandemexApplication.getAppContext())
                .load(course.getVideoPicLocation())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorMediumGray)
                .error(R.color.colorMediumGray)
                .into(new CenterInsideImageTarget(holder.coverView));

        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                // Toggling the box fires the listener attached above, so a row tap and a direct
                // checkbox touch update the selection the same way.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        holder.titleView.setText(course.getVideoName());
        holder.timeView.setText("发布时间：" + course.getOnlineTime());

        if (!course.getViewStatus().isViewable()) {
            holder.lockView.setVisibility(View.VISIBLE);
        } else {
            holder.lockView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(CourseViewHolder holder) {
        super.onViewRecycled(holder);
        // The listener is detached before unchecking. In the other order, setChecked(false) would
        // fire it and remove a still-selected course from the set.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }

    public void setCourses(List<UserCourseCollectionBean.DataBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnCourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnCourseItemClickListener {
        void onItemClick(int position);
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView timeView;
        LinearLayout checkboxLayout;
        CheckBox checkBox;
        ImageView lockView;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.course_collection_time);
            coverView = (ImageView) itemView.findViewById(R.id.course_collection_image);
            titleView = (TextView) itemView.findViewById(R.id.course_collection_title);
            checkboxLayout = (LinearLayout) itemView.findViewById(R.id.layout_checkbox);
            checkBox = (CheckBox) itemView.findViewById(R.id.course_collection_checkbox);
            lockView = (ImageView) itemView.findViewById(R.id.video_expert_lock);
        }
    }
}
