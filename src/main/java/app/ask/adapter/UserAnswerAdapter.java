/*
 * Lists the questions put to the current user in a RecyclerView, one UserAnswerBean.DataBean per
 * row. Each row shows the asker, with an anonymous label or a coloured name and badge. It also
 * shows an avatar, the question with an optional price prefix, a picture grid, and an area that
 * depends on the question's status. Depending on that status, the row offers an answer button or
 * the given answer. updateAnswer takes the JSON result of answering and marks the matching rows
 * answered in place. Row holders keep their own image list, which the grid adapter uses when a
 * picture is tapped.
 */
package app.ask.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.AskPage.Activity.AnswerActivity;
import com.landemex.android.AskPage.Activity.QuestionDetailActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserAnswerBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.CenteredImageSpan;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StatusBarUtils;
import com.xieyangzhe.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnswerAdapter extends RecyclerView.Adapter<UserAnswerAdapter.UserAnswerHolder> {

    /**
     * Stays null until setAnswers is called; getItemCount treats null as zero rows.
     */
    private List<UserAnswerBean.DataBean> answers;
    /**
     * Used to start activities from row clicks; the answer button casts it to Activity, so it must
     * be one.
     */
    private Context context;

    public UserAnswerAdapter(Context context){
        this.context = context;
    }

    public void setAnswers(List<UserAnswerBean.DataBean> answer){
        this.answers = answer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    class UserAnswerHolder extends RecyclerView.ViewHolder {
        TextView questionText, answerText, answerTimeText, nameText;
        ImageView answerTag;
        ImageView expertHead, expertBadge, placeholderImage;
        MyNineGridImageView imageGrid;
        /**
         * Rebuilt on every bind and shared with AnswerImageAdapter, which passes it to the image
         * preview.
         */
        List<ImageViewInfo> imageInfos = new ArrayList<>();
        RelativeLayout answerLayout;
        /**
         * A new AnswerImageAdapter is created on each bind that has pictures.
         */
        NineGridAdapter imageAdapter;
        Button answerButton;
        LinearLayout expertLayout;

        public UserAnswerHolder(@NonNull View itemView) {
            super(itemView);
            questionText = (TextView) itemView.findViewById(R.id.user_answer_q);
            answerText = (TextView) itemView.findViewById(R.id.user_answer_a);
            answerTag = (ImageView) itemView.findViewById(R.id.user_answer_tag);
            expertBadge = (ImageView) itemView.findViewById(R.id.answer_expert_v);
            expertHead = (ImageView) itemView.findViewById(R.id.answer_expert_head);
            answerTimeText = (TextView) itemView.findViewById(R.id.user_answer_time);
            imageGrid = (MyNineGridImageView) itemView.findViewById(R.id.user_answer_nine);
            answerLayout = (RelativeLayout) itemView.findViewById(R.id.user_answer_a_layout);
            nameText = (TextView) itemView.findViewById(R.id.user_answer_name);
            expertLayout = (LinearLayout) itemView.findViewById(R.id.user_answer_layout_expert);
            answerButton = (Button) itemView.findViewById(R.id.button_ans);
        }

        /**
         * For each child view of the grid, reads its visible rectangle in window coordinates,
         * shifts it down by the status bar height, and stores it on the list entry at the same
         * index. A null child leaves an empty rectangle, still shifted. The list needs at least as
         * many entries as the grid has children.
         */
        public void prepareImages(List<ImageViewInfo> imageInfo){
            int childCount = imageGrid.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = imageGrid.getChildAt(i);
                Rect bounds = new Rect();
                if (view != null) {
                    ImageView thumbView = (ImageView) view;
                    thumbView.getGlobalVisibleRect(bounds);
                }
                bounds.top += StatusBarUtils.getStatusBarHeight();
                bounds.bottom += StatusBarUtils.getStatusBarHeight();
                imageInfo.get(i).setBounds(bounds);
                imageInfo.get(i).setUrl(imageInfo.get(i).getUrl());
            }
        }
    }

    @NonNull
    @Override
    public UserAnswerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_answer, parent, false);
        return new UserAnswerHolder(view);
    }

    /**
     * Expects JSON with time, uqid and answer fields. The date kept is the part of time before the
     * first space, so "X Y" gives "X". The uqid is decrypted before comparing. Every row with that
     * uqid gets status "3" and a new AnswerBean, then the whole list redraws. On malformed JSON
     * the error is printed and nothing changes.
     */
    public void updateAnswer(String answerResult){
            try {
                JSONObject resultJson = new JSONObject(answerResult);
                String date = resultJson.getString("time").split(" ")[0];
                String receivedUqid = CryptoUtil.decryptText(resultJson.getString("uqid"));
                String answer = resultJson.getString("answer");
                for (UserAnswerBean.DataBean answerBean : answers){
                    if (answerBean.getUqid().equals(receivedUqid)){
                        answerBean.setQuestionStatus("3");
                        answerBean.setAnswer(new UserAnswerBean.DataBean.AnswerBean(answer, date, false));
                    }
                }
                notifyDataSetChanged();
            } catch (JSONException e){
                e.printStackTrace();
            }
    }

    @Override
    public void onBindViewHolder(@NonNull UserAnswerHolder holder, int position) {
        // Every view state below is set on both branches, because a recycled holder still carries
        // the previous row's visibility, colours and listeners.
        final UserAnswerBean.DataBean item = answers.get(position);

        // Anonymous rows hide the badge and drop the click handler, so tapping the asker does
        // nothing.
        if (item.isAnonymous()){
            holder.expertBadge.setVisibility(View.GONE);
            holder.expertLayout.setOnClickListener(null);
            holder.nameText.setText("匿名提问者");
        }else {
            // The prefix 提问者： is four characters, so the colour span from index 4 covers only the
            // real name.
            String name = "提问者：" + item.getUser().getRealName();
            // Any failure while building or applying the span is printed and leaves the previous
            // name text in place.
            try {
                Spannable span = new SpannableString(name);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#109EFF")), 4, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.nameText.setText(span);
            } catch (Exception e){
                e.printStackTrace();
            }
            // An expert flag of zero or less counts as an ordinary user, whose page takes the id
            // under "uid"; experts open ExpertPageActivity with the id under "pID".
            if (AppUtils.parseInt(item.getUser().getExpertFlag()) <=0 ) {
                holder.expertBadge.setVisibility(View.GONE);
                holder.expertLayout.setOnClickListener(view -> {
                    Intent intent = new Intent(this.context, NormalUserPageActivity.class);
                    intent.putExtra("uid", item.getUser().getUid());
                    this.context.startActivity(intent);
                });
            } else {
                holder.expertLayout.setOnClickListener(view -> {
                    Intent intent = new Intent(this.context, ExpertPageActivity.class);
                    intent.putExtra("pID", item.getUser().getUid());
                    this.context.startActivity(intent);
                });
                holder.expertBadge.setVisibility(View.VISIBLE);
                // Company accounts get the blue badge; other experts show the triangle badge only
                // above title level 61 and no badge otherwise.
                if (item.getUser().isCompany()) {
                    holder.expertBadge.setImageResource(R.drawable.v_blue);
                } else {
                    if (AppUtils.parseInt(item.getUser().getTitleLevel()) > 61) {
                        holder.expertBadge.setImageResource(R.drawable.v_tri);
                    } else {
                        holder.expertBadge.setVisibility(View.GONE);
                    }
                }
            }
        }


        // Photo paths containing "http" are used as they are; anything else is treated as a path
        // on the app's own host.
        String url = item.getUser().getPhotoLocation().contains("http") ? item.getUser().getPhotoLocation() : "https://www.service.example" + item.getUser().getPhotoLocation();
        Glide.with(LandemexApplication.getAppContext()).load(url).placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(holder.expertHead);

        holder.questionText.setText("问："+item.getQuestion());

        // With no locations, the grid is hidden and its previous adapter and data are left alone.
        if (item.getLocations() != null && !item.getLocations().isEmpty()){
           holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setGap(AppUtils.dpToPx(15));
            holder.imageAdapter = new AnswerImageAdapter(this, holder);

            // Cleared first because the holder's list would otherwise keep pictures from the row
            // it showed before.
            holder.imageInfos.clear();
            for (String location: item.getLocations()){
                ImageViewInfo imageViewInfo = new ImageViewInfo(location);
                holder.imageInfos.add(imageViewInfo);
            }

            holder.imageGrid.setAdapter(holder.imageAdapter);
            holder.imageGrid.setImagesData(holder.imageInfos);
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        try{
            // Status "4" greys the row and shows a grey, inert answer button. "1" and "2" show an
            // active answer button. "0" and "3" show the answer text and time. Any other value
            // changes nothing here, so the views keep the recycled holder's earlier state.
            switch (item.getQuestionStatus()) {
                case "4":{
                    holder.answerLayout.setVisibility(View.GONE);
                    holder.nameText.setTextColor(Color.parseColor("#AAAAAA"));
                    holder.answerTag.setVisibility(View.VISIBLE);
                    holder.questionText.setTextColor(Color.parseColor("#AAAAAA"));
                    holder.answerButton.setVisibility(View.VISIBLE);
                    holder.answerButton.setBackgroundColor(Color.GRAY);
                    holder.answerButton.setOnClickListener(null);
                    holder.answerTimeText.setVisibility(View.GONE);
                }
                    break;
                case "1":
                case "2":
                    holder.answerLayout.setVisibility(View.GONE);
                    holder.answerTag.setVisibility(View.GONE);
                    holder.nameText.setTextColor(Color.BLACK);
                    holder.questionText.setTextColor(Color.BLACK);
                    holder.answerTimeText.setVisibility(View.GONE);
                    holder.answerButton.setVisibility(View.VISIBLE);
                    holder.answerButton.setBackgroundResource(R.drawable.follow_button);
                    // The answer screen opens only when an answer URL exists. It is started for a
                    // result with request code 333, and the uqid is passed along.
                    holder.answerButton.setOnClickListener(view -> {
                        if (!StringUtils.isEmpty(item.getAnswerUrl())) {
                            Intent intent = new Intent(this.context, AnswerActivity.class);
                            intent.putExtra("URL", item.getAnswerUrl());
                            intent.putExtra("uqid", item.getUqid());
                            ((Activity)this.context).startActivityForResult(intent, 333);
                        }
                    });
                    break;
                case "0":
                case "3":
                    // A null answer throws here; the catch below prints it, leaving the rest of
                    // this case unapplied.
                    holder.answerText.setText("答："+item.getAnswer().getAnswer());
                    holder.answerLayout.setOnClickListener(view -> {
                        Intent intent = new Intent(this.context, QuestionDetailActivity.class);
                        intent.putExtra("uqid", item.getUqid());
                        this.context.startActivity(intent);
                    });
                    holder.answerLayout.setVisibility(View.VISIBLE);
                    holder.nameText.setTextColor(Color.BLACK);
                    holder.questionText.setTextColor(Color.BLACK);
                    holder.answerTag.setVisibility(View.GONE);
                    holder.answerButton.setVisibility(View.GONE);
                    holder.answerTimeText.setVisibility(View.VISIBLE);
                    holder.answerTimeText.setText("回答时间："+item.getAnswer().getAnswerTime());
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Reads the text set just above, so this step must follow the question setText and uses
        // the question as displayed.
        String s = holder.questionText.getText().toString();
        // A positive price prepends three spaces, the price and two spaces. For price "5" and
        // question 问：x the text becomes "   5  问：x", with the price occupying index 3.
        if (AppUtils.parseDouble(item.getQuestionPrice()) > 0){
            s = "   " + item.getQuestionPrice() + "  " + s;
        }
        Spannable span = new SpannableString(s);

        if (AppUtils.parseDouble(item.getQuestionPrice()) > 0) {
            Drawable d = context.getResources().getDrawable(R.drawable.icon_coin);
            // The coin icon is sized to a square as large as the question's text size so it lines
            // up with the text.
            d.setBounds(0, 0, (int) holder.questionText.getTextSize(), (int) holder.questionText.getTextSize());

            CenteredImageSpan imageSpan = new CenteredImageSpan(d);
            // The image span replaces only the first of the three leading spaces.
            span.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Colours indices 3 up to 3 plus the price length, so for "5" the range 3 to 4 covers
            // exactly the price digits.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#cb8600")), 3, item.getQuestionPrice().length()+3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        holder.questionText.setText(span);
    }
}
