/*
 * Lists account records (time, operation, change and remaining balance) and turns records that
 * carry jump information into links. For such a row, the operation text is drawn in blue. A click
 * maps the jump type string to one of the constants below, then starts the matching screen with
 * identifiers taken from the record. Rows without jump information are reset to plain grey,
 * unclickable text, which matters because holders are recycled. The context is held through a
 * WeakReference, so the adapter alone does not keep the activity reachable.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landemex.android.AskPage.Activity.AnswerActivity;
import com.landemex.android.AskPage.Activity.QuestionDetailActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AccountRecordBean;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.AccountRecordViewHolder> {
    /**
     * Internal jump targets, chosen from the record's jump type string. NORMAL means no
     * navigation.
     */
    private static final int EXPERT_INFO = 0;
    private static final int VIDEO_INFO = 1;
    private static final int COURSE_INFO = 2;
    private static final int HOTSPOTS_INFO = 3;
    private static final int ANSWER_DETAIL = 4;
    private static final int QUESTION_DETAIL = 5;
    private static final int NORMAL = -1;

    /**
     * The list is kept by reference, not copied, so changes the caller makes appear after the next
     * notify.
     */
    private List<AccountRecordBean.DataBean> records;
    private WeakReference<Context> contextRef;

    public AccountRecordAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void setRecords(List<AccountRecordBean.DataBean> records) {
        this.records = records;
        // Redraws every row, with no per-item diffing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before the first setRecords call the list is null and counts as 0 rows.
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public AccountRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_account_detail, viewGroup, false);
        return new AccountRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountRecordViewHolder accountRecordViewHolder, int position) {
        AccountRecordBean.DataBean record = records.get(position);
        accountRecordViewHolder.dateView.setText(record.getRecordTime());
        accountRecordViewHolder.actionView.setText(record.getOperation());
        accountRecordViewHolder.changeView.setText(record.getChangeNum());
        accountRecordViewHolder.leftView.setText(record.getRemaining());
        // Link styling applies only when the record has jump data.
        if (record.getJumpMsg() != null) {
            accountRecordViewHolder.actionView.setTextColor(Color.parseColor("#109EFF"));
            accountRecordViewHolder.actionView.setClickable(true);
            // The listener captures this record, so a recycled holder always acts on the record it
            // was bound to last.
            accountRecordViewHolder.actionView.setOnClickListener(view -> {
                // The context is resolved from the weak reference at click time, not at bind time.
                Context context = contextRef.get();
                int jumpType;
                String jumpTypeString = record.getJumpMsg().getType();
                // Type strings map as follows: "answer" opens the question detail screen and
                // "question" opens the answer screen. "course" and "video" both open the video
                // page, "people" opens a user profile, and "hotspot" opens a hot-spot page. Any
                // other string does nothing.
                switch (jumpTypeString) {
                    case "answer":
                        jumpType = QUESTION_DETAIL;
                        break;
                    case "course":
                        jumpType = COURSE_INFO;
                        break;
                    case "question":
                        jumpType = ANSWER_DETAIL;
                        break;
                    case "people":
                        jumpType = EXPERT_INFO;
                        break;
                    case "video":
                        jumpType = VIDEO_INFO;
                        break;
                    case "hotspot":
                        jumpType = HOTSPOTS_INFO;
                        break;
                    default:
                        jumpType = NORMAL;
                }
                Intent intent;
                switch (jumpType) {
                    case QUESTION_DETAIL:
                        intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("uqid", record.getJumpMsg().getUqid());
                        context.startActivity(intent);
                        break;
                    case ANSWER_DETAIL:
                        intent = new Intent(context, AnswerActivity.class);
                        intent.putExtra("URL", record.getJumpMsg().getURL());
                        context.startActivity(intent);
                        break;
                    case COURSE_INFO:
                        intent = new Intent(context, VideoPageActivity.class);
                        intent.putExtra("cid", record.getJumpMsg().getCid());
                        intent.putExtra("vid", record.getJumpMsg().getVid());
                        // This case differs from VIDEO_INFO only by pageId: 2 for a course, 0 for
                        // a plain video.
                        intent.putExtra("pageId", 2);
                        context.startActivity(intent);
                        break;
                    case VIDEO_INFO:
                        Intent videoIntent = new Intent(context, VideoPageActivity.class);
                        videoIntent.putExtra("cid", record.getJumpMsg().getCid());
                        videoIntent.putExtra("vid", record.getJumpMsg().getVid());
                        videoIntent.putExtra("pageId", 0);
                        context.startActivity(videoIntent);
                        break;
                    case HOTSPOTS_INFO:
                        // A hot type of "0" opens HotOriginActivity, and any other value opens
                        // WebActivity. Both receive the same hid.
                        if (record.getJumpMsg().getHotType().equals("0"))
                            intent = new Intent(context, HotOriginActivity.class);
                        else
                            intent = new Intent(context, WebActivity.class);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("hid", record.getJumpMsg().getHid());
                        // Records a "hotspot_detail" analytics event with the hid before
                        // navigating.
                        MobclickAgent.onEvent(context, "hotspot_detail", map);
                        intent.putExtra("hid", record.getJumpMsg().getHid());
                        context.startActivity(intent);
                        break;
                    case EXPERT_INFO:
                        // The expert flag is parsed as a number. A value above 0 opens the expert
                        // page with the uid under "pID". Otherwise the ordinary user page receives
                        // the uid under "uid".
                        if (AppUtils.parseInt(record.getJumpMsg().getExpertflag()) > 0) {
                            intent = new Intent(context, ExpertPageActivity.class);
                            intent.putExtra("pID", record.getJumpMsg().getUid());
                            context.startActivity(intent);
                        } else {
                            intent = new Intent(context, NormalUserPageActivity.class);
                            intent.putExtra("uid", record.getJumpMsg().getUid());
                            context.startActivity(intent);
                        }
                        break;
                    case NORMAL:
                        break;
                }
            });
        } else {
            // Clears any link styling a recycled holder may carry from an earlier record, so plain
            // rows are neither blue nor clickable.
            accountRecordViewHolder.actionView.setTextColor(Color.parseColor("#333333"));
            accountRecordViewHolder.actionView.setOnClickListener(null);
            accountRecordViewHolder.actionView.setClickable(false);
        }
    }

    class AccountRecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView actionView;
        TextView changeView;
        TextView leftView;

        public AccountRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.detail_date);
            actionView = itemView.findViewById(R.id.detail_action);
            changeView = itemView.findViewById(R.id.detail_change);
            leftView = itemView.findViewById(R.id.detail_left);
        }
    }
}
