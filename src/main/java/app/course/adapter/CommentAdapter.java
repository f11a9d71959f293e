/*
 * Binds a list of video comments to rows that show the author, text, like count, time, an optional
 * quoted reply and a badge chosen from the author's expert flag, company flag and title level.
 * Tapping the avatar or name opens one of two profile pages, picked by the same expert flag. The
 * like button changes the colour and count on screen at once and then calls the API with an
 * observer that holds this adapter, the row and the bean. Delete asks for confirmation first, then
 * calls the API with an observer that holds the adapter and the bound position.
 */
package app.course.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.api.ApiClient;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * The list passed to the constructor is kept by reference, not copied, so the caller and the
     * adapter share one list.
     */
    List<VideoCommentBean.DataBean> comments;
    Context context;
    CommentDeleteListener deleteListener;
    /**
     * Prefix for avatar paths that contain no "http".
     */
    private final String baseUrl = "https://www.videosite.example";
    private CommentItemClickListener itemClickListener;

    public CommentAdapter(Context context, List<VideoCommentBean.DataBean> result) {
        this.context = context;
        comments = result;
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list, since the constructor does not check it.
        return comments.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        final VideoCommentBean.DataBean bean = comments.get(position);
        holder.nameText.setText(bean.getUser().getRealName());
        holder.detailText.setText(bean.getVideoComment().replace("http", " http"));
        holder.likeText.setText(bean.getLikeNum());
        holder.timeText.setText(bean.getCommentTime());
        if (bean.getReplyComment() == null) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
            // The reply row shows the replied-to author's name and that comment's text, joined by
            // a full-width colon.
            holder.replyText.setText("回复"
                    + bean.getReplyComment().getUser().getRealName()
                    + "：" + bean.getReplyComment().getVideoComment().replace("http", " http"));
        }
        // set v tag
        if (AppUtils.parseInt(bean.getUser().getExpertFlag()) <= 0) {
            // A badge needs an expert flag above zero. Within that, a company account gets the
            // blue badge, and otherwise a title level above 61 gets the other badge. For example,
            // flag "1", not a company, level "62" shows it, while level "61" hides it.
            holder.vTagImage.setVisibility(View.GONE);
        } else {
            holder.vTagImage.setVisibility(View.VISIBLE);
            if (bean.getUser().isCompany()) {
                holder.vTagImage.setImageResource(R.drawable.v_blue);
            } else if (AppUtils.parseInt(bean.getUser().getTitleLevel()) > 61) {
                holder.vTagImage.setImageResource(R.drawable.v_tri);
            } else {
                holder.vTagImage.setVisibility(View.GONE);
            }
        }
        // Both tags are hidden in every case, which also resets rows that are being reused.
        holder.contributorTagText.setVisibility(View.GONE);
        holder.auditorTagText.setVisibility(View.GONE);
        // The avatar and the name use the same rule. An expert flag above zero opens the expert
        // page with the uid as "pID"; otherwise the normal user page opens with it as "uid".
        holder.headImage.setOnClickListener(view -> {
            if (AppUtils.parseInt(bean.getUser().getExpertFlag()) > 0) {
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", bean.getUser().getUid());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", bean.getUser().getUid());
                context.startActivity(intent);
            }
        });
        holder.nameText.setOnClickListener(view -> {
            if (AppUtils.parseInt(bean.getUser().getExpertFlag()) > 0) {
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", bean.getUser().getUid());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", bean.getUser().getUid());
                context.startActivity(intent);
            }
        });
        // load head image
        if (bean.getUser().getPhotoLocation() != null) {
            String url;
            // A path that already holds "http" is used as-is. Any other path, such as "/a.jpg", is
            // appended to the base URL.
            if (bean.getUser().getPhotoLocation().contains("http")) {
                url = bean.getUser().getPhotoLocation();
            } else {
                url = baseUrl + bean.getUser().getPhotoLocation();
            }
            Glide.with(LandemexApplication.getAppContext())
                    .load(url)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.color.colorLightGrey)
                    .error(R.drawable.im_pub_no_image)
                    .into(new CenterInsideImageTarget(holder.headImage));
        } else {
            // Clearing cancels any load still pending on this reused view, so an avatar from an
            // earlier row cannot arrive late, and then the grey placeholder is set.
            Glide.clear(holder.headImage);
            holder.headImage.setImageResource(R.color.colorLightGrey);
        }
        // set delete
        if (bean.isDeletable()) {
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setOnClickListener(view -> {
                new DialogHelper.Builder(context)
                        .setMessage("确定删除？")
                        .setPositiveButton("确定", (DialogActionListener) dialog -> deleteComment(bean.getVcomID(), position))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            });
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }
        // Sets the initial colours from the liked state: accent colour when liked, comment colour
        // when not.
        if (!bean.isLiked()) {
            holder.likeImage.setColorFilter(context.getResources().getColor(R.color.colorComment));
            holder.likeText.setTextColor(context.getResources().getColor(R.color.colorComment));
        } else {
            holder.likeImage.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.likeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.likeButton.setOnClickListener(view -> {
            // The UI and the stored count change before the request is sent. For example, "5"
            // becomes "4" on unlike or "6" on like. The like count must parse as an integer.
            // isLiked is not flipped here, only the count.
            if (bean.isLiked()) {
                holder.likeImage.setColorFilter(context.getResources().getColor(R.color.colorComment));
                holder.likeText.setTextColor(context.getResources().getColor(R.color.colorComment));
                bean.setLikeNum("" + (Integer.valueOf(bean.getLikeNum()) - 1));
                holder.likeText.setText(bean.getLikeNum());
                cancelLike(bean.getVcomID(), bean, holder);
            } else {
                holder.likeImage.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                holder.likeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                bean.setLikeNum("" + (Integer.valueOf(bean.getLikeNum()) + 1));
                holder.likeText.setText(bean.getLikeNum());
                like(bean.getVcomID(), bean, holder);
            }

        });
        // The click listener is attached only if one was set before this row was bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                itemClickListener.onItemClick(position);
            });
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Looks up every child view once when the row is created, so binding does no view searches.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage, vTagImage, likeImage;
        TextView nameText, contributorTagText, auditorTagText;
        TextView detailText, timeText, replyText, likeText, deleteText;
        LinearLayout replyLayout, likeButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.layout_reply);
            headImage = (ImageView) itemView.findViewById(R.id.video_comment_head);
            nameText = (TextView) itemView.findViewById(R.id.video_comment_name);
            contributorTagText = (TextView) itemView.findViewById(R.id.video_comment_contributor_tag);
            auditorTagText = (TextView) itemView.findViewById(R.id.video_comment_auditor_tag);
            detailText = (TextView) itemView.findViewById(R.id.video_comment_detail);
            timeText = (TextView) itemView.findViewById(R.id.video_comment_time);
            replyText = (TextView) itemView.findViewById(R.id.video_comment_reply_text);
            likeText = (TextView) itemView.findViewById(R.id.video_comment_like);
            deleteText = (TextView) itemView.findViewById(R.id.video_comment_delete);
            vTagImage = (ImageView) itemView.findViewById(R.id.video_comment_v_tag);
            likeButton = (LinearLayout) itemView.findViewById(R.id.video_comment_like_button);
            likeImage = (ImageView) itemView.findViewById(R.id.video_comment_like_image);
        }
    }

    private void cancelLike(String vcomId, VideoCommentBean.DataBean bean, CommentViewHolder holder) {
        // The observer gets the adapter, the row and the bean so it can act on the result of the
        // request.
        UnlikeObserver unlikeObserver = new UnlikeObserver(this, holder, bean);
        ApiClient.getInstance().removeLikeType3(unlikeObserver, vcomId);
    }

    public interface CommentDeleteListener {
        /**
         * No method in this adapter invokes this callback; it is only stored by setDeleteListener.
         */
        public void onDelete();
    }

    public void setDeleteListener(CommentDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private void like(String vcomId, VideoCommentBean.DataBean bean, CommentViewHolder holder) {
        LikeObserver likeObserver = new LikeObserver(this, holder, bean);
        ApiClient.getInstance().addLikeType3(likeObserver, vcomId);
    }

    private void deleteComment(String vcomId, int position) {
        DeleteCommentObserver observer = new DeleteCommentObserver(this, position);
        ApiClient.getInstance().deleteVideoComment(observer, vcomId);
    }

    public void setItemClickListener(CommentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CommentItemClickListener {
        void onItemClick(int position);
    }
}
