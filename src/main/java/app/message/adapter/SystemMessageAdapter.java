/*
 * Shows the user's system notifications in a RecyclerView. setNews supplies the list and getNews
 * returns that same list. Each bind shows the time header only where it differs from the previous
 * item's, renders the message behind a coloured HTML label, and sets the unread dot. Tapping an
 * unread item sends a mark-read request through ApiClient with a SystemNewsReadObserver, and marks
 * the bean read locally. markAllRead changes only the local statuses.
 */
package app.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserSystemNewsBean;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.api.ApiClient;

import java.util.List;

/**
 * 系统通知的适配器
 */

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemMessageViewHolder> {

    /**
     * Stored by reference; getNews hands out this same list, and taps and markAllRead change its
     * beans in place.
     */
    private List<UserSystemNewsBean.DataBean> systemNews;

    Context context;

    public SystemMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Null before setNews, which counts as zero rows.
        return systemNews == null ? 0 : systemNews.size();
    }

    public List<UserSystemNewsBean.DataBean> getNews() {
        return systemNews;
    }

    @Override
    public SystemMessageAdapter.SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system, parent, false);

        return new SystemMessageViewHolder(view);
    }
    /**
     * Local only, with no server call; redraws so every dot is hidden.
     */
    public void markAllRead() {
        for (UserSystemNewsBean.DataBean newsBean: systemNews) {
            newsBean.setNewsStatus("READED");
        }
        notifyDataSetChanged();
    }

    public void setNews(List<UserSystemNewsBean.DataBean> systemNews) {
        this.systemNews = systemNews;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SystemMessageViewHolder systemHolder, int position) {
        UserSystemNewsBean.DataBean userSystemNews = systemNews.get(position);

        // Groups consecutive notices with equal times under one header: times A, A, B show a
        // header on rows 0 and 2 and hide it on row 1. Only the immediately preceding item is
        // compared, and row 0 always shows its header.
        if (position != 0 && userSystemNews.getNewsTime().equals(systemNews.get(position - 1).getNewsTime())) {
            systemHolder.timeText.setVisibility(View.GONE);
        } else {
            systemHolder.timeText.setVisibility(View.VISIBLE);
            systemHolder.timeText.setText(userSystemNews.getNewsTime());
        }

        String content = "<font color='#109EFF'>【示例平台】</font>" + userSystemNews.getSystemMsg();
        // Html.fromHtml turns the font tag into a coloured span, so the label is drawn in colour
        // ahead of the message text.
        systemHolder.contentText.setText(Html.fromHtml(content));

        // Only the exact status "UNREAD" shows the dot; it is set on every bind because holders
        // are recycled.
        if (userSystemNews.getNewsStatus().equals("UNREAD")) {
            systemHolder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            systemHolder.unreadDot.setVisibility(View.GONE);
        }

        systemHolder.clickLayout.setOnClickListener((view) -> {
            // Once the bean is set to "READED", further taps send no request and rebinds keep the
            // dot hidden.
            if (!userSystemNews.getNewsStatus().equals("READED")) {
                markNewsRead(userSystemNews.getUnid());
                systemHolder.unreadDot.setVisibility(View.GONE);
                userSystemNews.setNewsStatus("READED");
            }
        });
    }

    /**
     * The observer is given this adapter so it can reach its context for the broadcast.
     */
    private void markNewsRead(String unid) {
        SystemNewsReadObserver systemNewsReadObserver = new SystemNewsReadObserver(this);
        ApiClient.getInstance().setNewsRead(systemNewsReadObserver, unid);
    }

    class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, contentText;
        CircleImageView unreadDot;
        LinearLayout clickLayout;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.message_system_time);
            contentText = (TextView) itemView.findViewById(R.id.message_system_text);
            unreadDot = (CircleImageView) itemView.findViewById(R.id.message_system_unread);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.message_system_click_layout);
        }
    }

}
