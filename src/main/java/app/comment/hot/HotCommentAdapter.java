/*
 * Shows a list of comments in a RecyclerView, one row each, with author, text, time, like count,
 * an optional quoted reply, a verification badge and an avatar. onBindViewHolder fills a reused
 * holder from one comment and wires its taps. The avatar and the name open a profile page. The
 * like button changes the colour and count at once and hands the request to a like or unlike
 * observer. The delete view asks for confirmation, then passes the comment's current position to a
 * delete observer. Those observers read this adapter's context and comments list, so they can undo
 * a like on failure or remove a row once a delete completes.
 */
package app.comment.hot;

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

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotCommentBean.DataBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;

import app.net.api.ApiClient;
import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class HotCommentAdapter extends RecyclerView.Adapter<HotCommentAdapter.HotCommentViewHolder> {
    /**
     * Builds the profile intents and the delete dialog, and supplies colours here and in the like
     * and unlike observers, which read it through the adapter.
     */
    Context context;
    /**
     * Package-visible so the delete observer can look up and remove the confirmed comment in this
     * same list.
     */
    List<DataBean> comments;
    private final String baseUrl = "https://www.portal.example";

    /**
     * A row gets the row click handler only if this is non-null when that row is bound.
     */
    private HotCommentItemClickListener listener;

    /**
     * Starts with an empty list, so the adapter shows zero rows until updateComments is called.
     */
    public HotCommentAdapter(Context mContext) {
        context = mContext;
        comments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list, which updateComments(null) would leave, counts as zero rows instead of
        // throwing.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Keeps the given list reference, so removals made later by the delete observer reach the
     * caller's list too. notifyDataSetChanged rebinds every visible row.
     */
    public void updateComments(List<DataBean> mComments) {
        comments = mComments;
        notifyDataSetChanged();
    }

    @Override
    public HotCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. HotDetailAdapter
        // inflates the same item layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_comment, parent, false);
        return new HotCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HotCommentViewHolder holder, final int position) {
        // Every branch below sets each state of a view (visibility, image, listener) both ways,
        // because holders are reused and would otherwise keep the previous comment's settings.
        final DataBean comment = comments.get(position);

        holder.nameView.setText(comment.getUser().getRealName());
        holder.detailView.setText(comment.getHotComment().replace("http", " http"));
        holder.likeCountView.setText(comment.getLikeNum());
        holder.timeView.setText(comment.getCommentTime());

        // With a reply, the line is a fixed label, the reply author's name, a full-width colon and
        // the reply text, with the same "http" spacing as the main text.
        if (comment.getReplyComment() == null) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyTextView.setText("回复" + comment.getReplyComment().getUser().getRealName() + "：" + comment.getReplyComment().getHotComment().replace("http", " http"));
        }

        // Flags at or below zero take the normal-user path, which puts the uid under "uid" for the
        // user page. Positive flags put the same uid under "pID" for the expert page.
        int expertFlag = AppUtils.parseInt(comment.getUser().getExpertFlag());
        if (expertFlag <= 0) {
            holder.verifiedView.setVisibility(View.GONE);
            holder.avatarView.setOnClickListener(view -> {
                Intent toExpertProfile = new Intent(context, NormalUserPageActivity.class);
                toExpertProfile.putExtra("uid", comment.getUser().getUid());
                context.startActivity(toExpertProfile);
            });
            holder.nameView.setOnClickListener(view -> {
                Intent toExpertProfile = new Intent(context, NormalUserPageActivity.class);
                toExpertProfile.putExtra("uid", comment.getUser().getUid());
                context.startActivity(toExpertProfile);
            });
        } else {
            // A company account gets the blue badge; otherwise a title level above 61 gets the
            // other badge (62 shows it, 61 does not). With neither, the badge is hidden, but taps
            // still open the expert page.
            holder.verifiedView.setVisibility(View.VISIBLE);
            if (comment.getUser().isCompany()) {
                holder.verifiedView.setImageResource(R.drawable.v_blue);
            } else if (AppUtils.parseInt(comment.getUser().getTitleLevel()) > 61) {
                holder.verifiedView.setImageResource(R.drawable.v_tri);
            } else {
                holder.verifiedView.setVisibility(View.GONE);
            }
            holder.avatarView.setOnClickListener(view -> {
                Intent toExpertProfile = new Intent(context, ExpertPageActivity.class);
                toExpertProfile.putExtra("pID", comment.getUser().getUid());
                context.startActivity(toExpertProfile);
            });
            holder.nameView.setOnClickListener(view -> {
                Intent toExpertProfile = new Intent(context, ExpertPageActivity.class);
                toExpertProfile.putExtra("pID", comment.getUser().getUid());
                context.startActivity(toExpertProfile);
            });
        }

        // A path containing "http" is loaded as given. Any other path is appended to baseUrl, so
        // "/p/1.jpg" becomes baseUrl + "/p/1.jpg". The grey placeholder shows while loading, and
        // the no-image drawable shows on error.
        if (comment.getUser().getPhotoLocation() != null) {
            String img;
            if (comment.getUser().getPhotoLocation().contains("http")) {
                img = comment.getUser().getPhotoLocation();
            } else {
                img = baseUrl + comment.getUser().getPhotoLocation();
            }
            Glide.with(LandemexApplication.getAppContext())
                    .load(img)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.color.colorLightGrey)
                    .error(R.drawable.im_pub_no_image)
                    .into(new CenterInsideImageTarget(holder.avatarView));
        } else {
            // Clears whatever Glide tracks for this reused view before the fallback drawable is
            // set, so an earlier comment's load does not replace it.
            Glide.clear(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.im_pub_no_image);
        }

        // Hiding the delete view for comments that cannot be deleted matters because holders are
        // reused. A confirmed delete passes the comment's position at that moment, as earlier
        // deletes may have moved it since bind time.
        if (comment.isDeletable()) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(view -> {
                new DialogHelper.Builder(context)
                        .setMessage("是否确定删除")
                        .setPositiveButton("确定", (DialogActionListener) d -> {
                            deleteComment(comment.getHcid(), comments.indexOf(comment));
                        })

                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            });
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        // The colour follows isLiked as stored at bind time: accent when liked, comment colour
        // otherwise.
        if (!comment.isLiked()) {
            holder.likeImageView.setColorFilter(context.getResources().getColor(R.color.colorComment));
            holder.likeCountView.setTextColor(context.getResources().getColor(R.color.colorComment));
        } else {
            holder.likeImageView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.likeCountView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        // The view is updated right away; the observer reverts it if the request fails.
        holder.likeButton.setOnClickListener(view -> {
            // This tap does not change isLiked; only the observer sets it when a response arrives,
            // so a tap before then reads the old state. Example: a count of "5" that is not liked
            // shows "6" in accent and sends a like, and a rejection brings it back to "5".
            // Integer.valueOf throws NumberFormatException if the count is not a plain integer
            // string.
            if (comment.isLiked()) {
                holder.likeImageView.setColorFilter(context.getResources().getColor(R.color.colorComment));
                holder.likeCountView.setTextColor(context.getResources().getColor(R.color.colorComment));
                comment.setLikeNum(Integer.valueOf(comment.getLikeNum()) - 1 + "");
                holder.likeCountView.setText(comment.getLikeNum());
                unlikeComment(comment.getHcid(), comment, holder);
            } else {
                holder.likeImageView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                holder.likeCountView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                comment.setLikeNum(Integer.valueOf(comment.getLikeNum()) + 1 + "");
                holder.likeCountView.setText(comment.getLikeNum());
                likeComment(comment.getHcid(), comment, holder);
            }
        });

        if (listener != null) {
            // The callback receives the position captured at this bind.
            holder.itemView.setOnClickListener(view -> listener.onItemClick(position));
        }

    }

    /**
     * The observer gets the holder and comment so it can confirm liked=false or restore the accent
     * colour and add the one back.
     */
    private void unlikeComment(String hcId, DataBean comment, HotCommentViewHolder holder) {

        HotCommentUnlikeObserver mObserver = new HotCommentUnlikeObserver(this,holder, comment);

        ApiClient.getInstance().removeLikeType2(mObserver, hcId);
    }

    /**
     * The observer gets the holder and comment so it can confirm liked=true or restore the comment
     * colour and take the one off again.
     */
    private void likeComment(String hcId, DataBean comment, HotCommentViewHolder holder) {

        HotCommentLikeObserver mObserver = new HotCommentLikeObserver(this,holder,comment);
        ApiClient.getInstance().addLikeType2(mObserver, hcId);
    }

    /**
     * The position picks the comment now; the observer's onComplete removes that comment later.
     */
    private void deleteComment(String hcId, int position) {

        // The observer's constructor reads comments.get(position) right away, so position must
        // index the current list when this runs.
        HotCommentDeleteObserver mObserver = new HotCommentDeleteObserver(this, position);
        ApiClient.getInstance().deleteHotspotComment(mObserver, hcId);
    }
    /**
     * Looks up each row's child views once, when the row is created, so each bind only sets
     * values.
     */
    class HotCommentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout replyLayout;
        ImageView avatarView;
        TextView nameView;
        ImageView verifiedView;
        TextView detailView;
        TextView timeView;
        TextView replyTextView;
        TextView likeCountView;
        TextView deleteView;
        LinearLayout likeButton;
        ImageView likeImageView;

        public HotCommentViewHolder(View itemView) {
            super(itemView);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.hot_comment_layout_reply);
            avatarView = (ImageView) itemView.findViewById(R.id.hot_comment_head);
            nameView = (TextView) itemView.findViewById(R.id.hot_comment_name);
            verifiedView = (ImageView) itemView.findViewById(R.id.hot_comment_v_tag);
            detailView = (TextView) itemView.findViewById(R.id.hot_comment_detail);
            timeView = (TextView) itemView.findViewById(R.id.hot_comment_time);
            replyTextView = (TextView) itemView.findViewById(R.id.hot_comment_reply_text);
            likeCountView = (TextView) itemView.findViewById(R.id.hot_comment_like);
            deleteView = (TextView) itemView.findViewById(R.id.hot_comment_delete);
            likeButton = (LinearLayout) itemView.findViewById(R.id.hot_comment_like_button);
            likeImageView = (ImageView) itemView.findViewById(R.id.hot_comment_like_image);
        }
    }

    /**
     * Rows that are already bound keep their old click handler until they are bound again.
     */
    public void setOnItemClickListener(HotCommentItemClickListener listener) {
        this.listener = listener;
    }

    public interface HotCommentItemClickListener {
        void onItemClick(int position);
    }
}
