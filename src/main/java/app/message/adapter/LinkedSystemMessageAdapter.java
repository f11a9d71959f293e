/*
 * Shows system message rows in a RecyclerView and turns a tap on a row into a read mark. When the
 * message carries a jump target, the tap also starts a matching screen. setItems stores the list
 * and redraws, and onBindViewHolder fills each SystemMessageHolder from its bean. The click
 * handler set on each bind captures that row's bean. It first sends markAsRead through ApiClient
 * and flips the bean to "READED", then switches on the jump type to build an Intent with the
 * extras that screen reads.
 */
package app.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.AskPage.Activity.AnswerActivity;
import com.landemex.android.AskPage.Activity.QuestionDetailActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.Utils.GsonBean.UserSystemNewsBean;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.api.ApiClient;

import java.util.HashMap;
import java.util.List;

public class LinkedSystemMessageAdapter extends RecyclerView.Adapter<LinkedSystemMessageAdapter.SystemMessageHolder> {

    /**
     * Used to build every Intent and to start activities from the click handler; row inflation
     * uses the parent view's context instead.
     */
    Context context;
    /**
     * Held by reference from setItems and null until then, which getItemCount reports as zero
     * rows.
     */
    private List<UserSystemNewsBean.DataBean> items;

    public LinkedSystemMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets the status of every held bean to "READED" in place, so the list returned by getItems
     * shows the change too, then redraws so the unread dots hide on the next bind. No request is
     * sent here; only local state changes.
     */
    public void markAllRead() {
        for (UserSystemNewsBean.DataBean data : items) {
            data.setNewsStatus("READED");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<UserSystemNewsBean.DataBean> getItems() {
        return items;
    }

    @Override
    public SystemMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system_new, parent, false);
        return new SystemMessageHolder(view);
    }

    /**
     * Replaces the list by reference and redraws every row; passing null leaves zero rows.
     */
    public void setItems(List<UserSystemNewsBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SystemMessageHolder holder, int position) {
        // The bean is final so the click lambda can capture it; each bind sets a new listener, so
        // a recycled holder's click always acts on the bean it was last bound to.
        final UserSystemNewsBean.DataBean bean = items.get(position);
        holder.timeView.setText(bean.getNewsTime());

        // A structured systemMsgs part supplies title, description and an optional reason; without
        // it, the plain systemMsg text becomes the description under a fixed title, with no reason
        // shown.
        if (bean.getSystemMsgs() != null) {
            holder.descriptionView.setText(bean.getSystemMsgs().getDescription());
            holder.titleView.setText(bean.getSystemMsgs().getTitle());
            // The reason line shows only for a non-null, non-empty reason; a reason of "" hides
            // the view with GONE, so it takes no space.
            if (bean.getSystemMsgs().getReason() != null && !bean.getSystemMsgs().getReason().equals("")) {
                holder.reasonView.setVisibility(View.VISIBLE);
                holder.reasonView.setText("" + bean.getSystemMsgs().getReason());
            } else holder.reasonView.setVisibility(View.GONE);

        } else {
            holder.descriptionView.setText(bean.getSystemMsg());
            holder.titleView.setText("APP消息通知");
            holder.reasonView.setVisibility(View.GONE);
        }

        // Only the exact status "UNREAD" shows the dot; any other value, "READED" included, hides
        // it.
        if (bean.getNewsStatus().equals("UNREAD")) {
            holder.unreadView.setVisibility(View.VISIBLE);
        } else holder.unreadView.setVisibility(View.GONE);

        holder.clickLayout.setOnClickListener(v -> {
            // The read request goes out for any status other than "READED". The bean and dot
            // change right after the request is started, without waiting for its reply, so a
            // second tap on the same row sends nothing.
            if (!bean.getNewsStatus().equals("READED")) {
                markAsRead(bean.getUnid());
                holder.unreadView.setVisibility(View.GONE);
                bean.setNewsStatus("READED");
            }

            // With no systemMsgs or no jump object, the tap ends after the read mark.
            if (bean.getSystemMsgs() == null || bean.getSystemMsgs().getJump() == null) return;
            // A null jump type, hotType or searchType makes the switch or equals call throw
            // NullPointerException; the catch below prints it and the tap does nothing more.
            try {
                String jumpType = bean.getSystemMsgs().getJump().getType();

                switch (jumpType) {
                    case "people":
                        // expertflag goes through AppUtils.parseInt; a result above zero opens
                        // ExpertPageActivity with the uid as "pID", and anything else opens
                        // NormalUserPageActivity with it as "uid".
                        if (AppUtils.parseInt(bean.getSystemMsgs().getJump().getExpertflag()) > 0) {
                            Intent intent = new Intent(context, ExpertPageActivity.class);
                            intent.putExtra("pID", bean.getSystemMsgs().getJump().getUid());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, NormalUserPageActivity.class);
                            intent.putExtra("uid", bean.getSystemMsgs().getJump().getUid());
                            context.startActivity(intent);
                        }
                        break;
                    case "hotspot":
                        Intent intent;
                        // hotType "0" opens HotOriginActivity and any other value opens
                        // WebActivity. Both get the same "hid" extra, and a "hotspot_detail" event
                        // carrying that hid is recorded through MobclickAgent before the start.
                        if (bean.getSystemMsgs().getJump().getHotType().equals("0")) {
                            intent = new Intent(context, HotOriginActivity.class);
                        } else {
                            intent = new Intent(context, WebActivity.class);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("hid", bean.getSystemMsgs().getJump().getHid());
                        MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", map);
                        intent.putExtra("hid", bean.getSystemMsgs().getJump().getHid());
                        context.startActivity(intent);
                        break;
                    // Course and video both open VideoPageActivity with cid and vid. They differ
                    // in pageId, which is 2 here and 0 for video, and only course adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    case "course":
                        Intent courseIntent = new Intent(context, VideoPageActivity.class);
                        courseIntent.putExtra("cid", bean.getSystemMsgs().getJump().getCid());
                        courseIntent.putExtra("vid", bean.getSystemMsgs().getJump().getVid());
                        courseIntent.putExtra("pageId", 2);
                        courseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(courseIntent);
                        break;
                    case "video":
                        Intent videoIntent = new Intent(context, VideoPageActivity.class);
                        videoIntent.putExtra("cid", bean.getSystemMsgs().getJump().getCid());
                        videoIntent.putExtra("vid", bean.getSystemMsgs().getJump().getVid());
                        videoIntent.putExtra("pageId", 0);
                        context.startActivity(videoIntent);
                        break;
                    // A "news" jump is accepted but starts nothing, the same as an unknown type
                    // reaching default.
                    case "news":
                        break;
                    //问答
                    case "question":
                        Intent questionIntent = new Intent(context, AnswerActivity.class);
                        questionIntent.putExtra("URL", bean.getSystemMsgs().getJump().getUrl());
                        context.startActivity(questionIntent);
                        break;
                    // Passes uqid and, like course, sets FLAG_ACTIVITY_NEW_TASK.
                    case "answer":
                        Intent answerIntent = new Intent(context, QuestionDetailActivity.class);
                        answerIntent.putExtra("uqid", bean.getSystemMsgs().getJump().getUqid());
                        answerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(answerIntent);
                        break;
                    case "search":
                        Intent searchIntent = new Intent(context, SearchPageActivity.class);
                        searchIntent.putExtra("key", bean.getSystemMsgs().getJump().getKey());
                        // searchType maps to the "type" extra: "video" gives 2, "hotspot" gives 1,
                        // and any other non-null value gives 3.
                        switch (bean.getSystemMsgs().getJump().getSearchType()) {
                            case "video":
                                searchIntent.putExtra("type", 2);
                                break;
                            case "hotspot":
                                searchIntent.putExtra("type", 1);
                                break;
                            default:
                                searchIntent.putExtra("type", 3);
                        }
                        context.startActivity(searchIntent);
                        break;
                    default:
                        //未找到符合类型
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each call makes a new UserNewsReadObserver bound to this adapter and hands it, with the
     * message unid, to ApiClient.setNewsRead; handling of the reply belongs to that observer.
     */
    private void markAsRead(String unid) {
        UserNewsReadObserver observer = new UserNewsReadObserver(this);
        ApiClient.getInstance().setNewsRead(observer, unid);
    }

    /**
     * Looks up the row views once, at creation, so each bind only sets text, visibility and the
     * click listener.
     */
    class SystemMessageHolder extends RecyclerView.ViewHolder {
        TextView timeView, titleView, reasonView, descriptionView;
        CircleImageView unreadView;
        LinearLayout clickLayout;

        public SystemMessageHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.message_system_time);
            titleView = itemView.findViewById(R.id.message_system_title);
            descriptionView = itemView.findViewById(R.id.message_system_description);
            reasonView = itemView.findViewById(R.id.message_system_reason);
            unreadView = itemView.findViewById(R.id.message_system_unread);
            clickLayout = itemView.findViewById(R.id.message_system_click_layout);
        }
    }
}
