/*
 * Shows a course's detail page as one flat list of rows, each row object reporting its own type
 * number, with title rows kept as sticky headers. That number picks the holder in
 * onCreateViewHolder and the class the row is cast to in onBindViewHolder, so every row must be
 * the bean class matching its type. Video rows whose id equals selectedVid are highlighted, and
 * taps go out through the optional OnItemClickListener. The intro row's collect button starts
 * collect or uncollect requests through ApiClient, whose observers update that row's holder and
 * the course's collected flag.
 */
package app.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.Utils.Utility.CollectionSelectDialog;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.xieyangzhe.stickyrecyclerview.StickyHeaderAdapter;
import com.xieyangzhe.utils.ActivityStack;

import io.reactivex.Observer;

import java.util.List;

public class CourseAdapter extends StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Set this before rows are bound; rows bound while it is null get no click handler.
     */
    private OnItemClickListener listener;
    /**
     * These must equal the numbers returned by each row's getType(); any other number falls to the
     * default branches.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_RELATED_VIDEO = 2;
    private static final int TYPE_CHILD = 3;
    private static final int TYPE_INTRO = 100;
    private static final String TAG = "TEST";
    /**
     * Rows in display order, held by reference; a null list counts as zero rows.
     */
    List<CourseDetailNewBean.CourseData> courses;
    /**
     * Compared with each video row's id; when it is null, equals returns false for every row, so
     * none is highlighted.
     */
    private String selectedVid;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; showCollectDialog needs it.
     */
    private Context context;
    /**
     * Sent as the course id when uncollecting and when sharing.
     */
    private String courseId;

    public CourseAdapter(List<CourseDetailNewBean.CourseData> courses, String courseId, String selectedVid) {
        this.courses = courses;
        this.courseId = courseId;
        this.selectedVid = selectedVid;
    }

    /**
     * The observer switches the button to its uncollected look on subscribe and clears detail's
     * collected flag only on success. This request uses the adapter's courseId, while
     * requestCollect sends detail.getCID().
     */
    private void uncollectCourse(CourseDetailNewBean.DataBean detail, IntroHolder holder) {
        UncollectObserver observer = new UncollectObserver(CourseAdapter.this,
                holder, detail);
        ApiClient.getInstance().uncollectCourse(observer, this.courseId);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return null == courses ? 0 : courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the row data itself, so getItemViewType and isHeader assume courses
        // is non-null and position lies within it.
        return courses.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each case casts both the row and the holder; a row whose class does not match its type
        // number throws ClassCastException.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_TITLE:
                CourseDetailNewBean.DataBean.CourseTitleBean courseTitle =
                        (CourseDetailNewBean.DataBean.CourseTitleBean) courses.get(position);
                ((PartTitleHolder) holder).category.setText(courseTitle.getTitle());
                break;
            case TYPE_VIDEO:
                CourseDetailNewBean.DataBean.VideoItemBean item =
                        (CourseDetailNewBean.DataBean.VideoItemBean) courses.get(position);
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.duration.setText(item.getVideoDuration());
                videoHolder.name.setText(item.getVideoName());
                if (listener != null) {
                    // The lambda captures the position and item at bind time, so the listener gets
                    // the values from this view's most recent bind.
                    videoHolder.container.setOnClickListener(v ->
                            listener.onVideoClick(position,
                                    item.getvID(),
                                    item.getvCategory(),
                                    item.getViewStatus(),
                                    item.getVideoPrice()));
                }
                // getvID() is the receiver of equals, so a null selectedVid simply leaves the row
                // in its default look.
                if (item.getvID().equals(this.selectedVid)) {
                    videoHolder.playIcon.setImageResource(R.drawable.ico_pressed_bofang);
                    videoHolder.name.setTextColor(Color.parseColor("#109EFF"));
                } else {
                    videoHolder.playIcon.setImageResource(R.drawable.ico_default_shipin);
                    videoHolder.name.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case TYPE_RELATED_VIDEO:
                // Related videos reuse VideoHolder and the same highlight rule, but read their id
                // through getVID() and report taps via onRelatedVideoClick with a different
                // view-status type.
                CourseDetailNewBean.DataBean.RelatedVideoBean relatedVideo =
                        (CourseDetailNewBean.DataBean.RelatedVideoBean) courses.get(position);
                VideoHolder relatedVideoHolder = (VideoHolder) holder;
                relatedVideoHolder.duration.setText(relatedVideo.getVideoDuration());
                relatedVideoHolder.name.setText(relatedVideo.getVideoName());
                if (listener != null) {
                    relatedVideoHolder.container.setOnClickListener(v ->
                            listener.onRelatedVideoClick(position,
                                    relatedVideo.getVID(),
                                    relatedVideo.getvCategory(),
                                    relatedVideo.getViewStatus(),
                                    relatedVideo.getVideoPrice()));
                }
                if (relatedVideo.getVID().equals(this.selectedVid)) {
                    relatedVideoHolder.playIcon.setImageResource(R.drawable.ico_pressed_bofang);
                    relatedVideoHolder.name.setTextColor(Color.parseColor("#109EFF"));
                } else {
                    relatedVideoHolder.playIcon.setImageResource(R.drawable.ico_default_shipin);
                    relatedVideoHolder.name.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case TYPE_CHILD:
                CourseDetailNewBean.DataBean.ChildsBean childsBean =
                        (CourseDetailNewBean.DataBean.ChildsBean) courses.get(position);
                ChildHolder childHolder = (ChildHolder) holder;
                if (listener != null) {
                    childHolder.background.setOnClickListener(v -> listener.onPartClick(position, childsBean.getVid(),
                            childsBean.getCIDX()));
                }
                // A child row's duration view shows its lesson count instead; for example, a
                // period of 12 gives "共12节课".
                childHolder.duration.setText("共" + childsBean.getPeriodX() + "节课");
                childHolder.name.setText(childsBean.getCNameX());
                break;
            case TYPE_INTRO:
                CourseDetailNewBean.DataBean detail =
                        (CourseDetailNewBean.DataBean) courses.get(position);
                IntroHolder introHolder = (IntroHolder) holder;
                introHolder.clickRate.setText("学习人数：" + detail.getClickRate());
                introHolder.name.setText(detail.getCName());
                introHolder.description.setText(detail.getCourseBackground());
                introHolder.description.setSingleLine(false);
                // Blank means empty after removing only space characters, so "   " hides the
                // description and shows the placeholder, while text made of tabs or newlines still
                // counts as content.
                if (detail.getCourseBackground().equals("")
                        || detail.getCourseBackground().replace(" ",
                        "").equals("")) {
                    introHolder.description.setVisibility(View.GONE);
                    introHolder.placeholder.setVisibility(View.VISIBLE);
                } else {
                    introHolder.description.setVisibility(View.VISIBLE);
                    introHolder.placeholder.setVisibility(View.GONE);
                }
                introHolder.count.setText("课程数：" + detail.getPeriod() + "节");
                // The look is restored from detail on every bind, so a recycled holder shows this
                // row's collected state and not the previous row's.
                if (detail.isCollect()) {
                    introHolder.collectIcon.setImageResource(R.drawable.ico_collected);
                    introHolder.collectText.setTextColor(Color.parseColor("#109EFF"));
                } else {
                    introHolder.collectIcon.setImageResource(R.drawable.ico_shoucang);
                    introHolder.collectText.setTextColor(Color.parseColor("#666666"));
                }
                // The flag is read when the button is tapped, not when it is bound, so the
                // observers' updates to detail decide whether the next tap collects or uncollects.
                // Collecting first asks for a folder through the dialog.
                introHolder.collectButton.setOnClickListener(v -> {
                    if (detail.isCollect()) {
                        uncollectCourse(detail, introHolder);
                    } else {
                        showCollectDialog(detail, introHolder);
                    }
                });
                // Sharing uses the top activity from ActivityStack, not the stored context.
                introHolder.share.setOnClickListener(v ->
                        ShareUtil.shareCourse(ActivityStack.getTopActivity(), courseId));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten with the parent's context on every holder creation.
        context = parent.getContext();
        switch (viewType) {
            case TYPE_TITLE:
                return new PartTitleHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_course_part_new, parent,
                                false));
            case TYPE_VIDEO:
                return new VideoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_course_part_detail_new, parent,
                                false));
            // Uses the same layout as plain videos, since both bind to VideoHolder.
            case TYPE_RELATED_VIDEO:
                return new VideoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_course_part_detail_new, parent, false));
            case TYPE_CHILD:
                return new ChildHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_course_part_detail_child_new, parent, false));
            case TYPE_INTRO:
                return new IntroHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_video_course_intro, parent, false));
            // Unknown types get a title holder, but onBindViewHolder leaves them unbound and
            // isHeader treats them as ordinary rows.
            default:
                return new PartTitleHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_course_part_new, parent,
                                false));
        }
    }

    /**
     * Keeps the given list itself, so later changes to it show only after another notify call;
     * every row is rebound.
     */
    public void setCourses(List<CourseDetailNewBean.CourseData> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row is what moves the highlight: the old row's bind sees a different id and
     * falls back to the default look.
     */
    public void setSelectedVid(String vid) {
        this.selectedVid = vid;
        notifyDataSetChanged();
    }

    // Title rows are the sticky headers.
    @Override
    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_TITLE;
    }

    /**
     * Used for both plain and related video rows; container is the tappable area.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView playIcon;
        TextView duration;
        TextView name;
        RelativeLayout container;

        VideoHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_course_name);
            duration = (TextView) itemView.findViewById(R.id.item_course_duration);
            playIcon = (ImageView) itemView.findViewById(R.id.item_course_image);
            container = (RelativeLayout) itemView.findViewById(R.id.bg);
        }
    }

    /**
     * Its duration view holds the lesson count, not a time.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        RelativeLayout background;
        TextView duration;
        TextView name;

        ChildHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.bg);
            name = (TextView) itemView.findViewById(R.id.item_course_name);
            duration = (TextView) itemView.findViewById(R.id.item_course_duration);
        }
    }

    static class PartTitleHolder extends RecyclerView.ViewHolder {
        TextView category;
        TextView border;

        PartTitleHolder(View view) {
            super(view);
            border = (TextView) view.findViewById(R.id.border);
            category = (TextView) view.findViewById(R.id.course_part_cat);
            // The border is hidden once at creation, so it stays hidden for every title row.
            border.setVisibility(View.GONE);
        }
    }

    /**
     * collectIcon and collectText are left package-private; CollectObserver and UncollectObserver
     * set them directly.
     */
    static class IntroHolder extends RecyclerView.ViewHolder {
        private TextView count;
        private LinearLayout share;
        private TextView description;
        TextView name;
        private TextView clickRate;
        private View placeholder;
        private LinearLayout collectButton;
        ImageView collectIcon;
        TextView collectText;

        public IntroHolder(@NonNull View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.video_course_name);
            description = (TextView) view.findViewById(R.id.video_course_description);
            count = (TextView) view.findViewById(R.id.video_course_count);
            clickRate = (TextView) view.findViewById(R.id.video_course_click_rate);
            placeholder = view.findViewById(R.id.video_course_placeholder);
            share = (LinearLayout) view.findViewById(R.id.video_course_share);
            collectIcon = (ImageView) view.findViewById(R.id.image_collect);
            collectText = (TextView) view.findViewById(R.id.text_collect);
            collectButton = (LinearLayout) view.findViewById(R.id.video_course_collect);
        }

    }

    /**
     * Each callback gets the adapter position captured at bind time, plus fields of the tapped
     * row.
     */
    public interface OnItemClickListener {
        void onVideoClick(int position, String vID, String vCategory, CourseDetailNewBean.DataBean.VideoItemBean.ViewStatusBean viewStatus, String price);

        void onRelatedVideoClick(int position, String vID, String vCategory, CourseDetailNewBean.DataBean.RelatedVideoBean.ViewStatusBeanX viewStatus, String price);

        void onPartClick(int position, String vId, String CIDX);
    }

    /**
     * The dialog's callback hands back the chosen folder id, which is passed with the course's CID
     * to requestCollect; context must already be set by onCreateViewHolder.
     */
    private void showCollectDialog(CourseDetailNewBean.DataBean detail, IntroHolder holder) {
        CollectionSelectDialog dialog = new CollectionSelectDialog(context, (recordFolderID) -> {
            requestCollect(detail.getCID(), recordFolderID, detail, holder);
        });
        Log.d("", ":" + dialog.toString());
    }

    private void requestCollect(String id, String recordFolderID, CourseDetailNewBean.DataBean detail, IntroHolder
            holder) {
        // CollectObserver shows the collected look on subscribe and sets detail's flag only on
        // success. The request sends the content type "course", the id and the folder id.
        Observer<CollectionBean> objectF = new CollectObserver(CourseAdapter.this, holder, detail);
        ApiClient.getInstance().addCollect(objectF, "course", id, recordFolderID);
    }
}
