/*
 * Binds a list of asked questions to RecyclerView rows, each inflated from item_user_ask.
 * onBindViewHolder takes one UserAskBean.DataBean and fills the holder: the answerer's avatar,
 * badge and coloured name, the question text with optional anonymous and coin icons, the answer
 * block chosen from the question status, an image grid and the ask time. Tapping the answerer
 * opens either a normal user page or an expert page. Tapping an answered item opens its question
 * detail page. Rows come from the list given to setData; until that is called the list is null and
 * the adapter reports zero rows.
 */
package app.ask.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.AskPage.Activity.QuestionDetailActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserAskBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.CenteredImageSpan;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAskAdapter extends RecyclerView.Adapter<UserAskAdapter.UserAskViewHolder> {

    /**
     * Held by reference. AskObserver passes its fragment's own list here and calls setData again
     * after appending to it.
     */
    private List<UserAskBean.DataBean> askList;
    /**
     * The context passed to the constructor. It is used to start activities and load drawables,
     * while onCreateViewHolder inflates with the parent's context instead.
     */
    private Context context;

    public UserAskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the list and redraws every row, with no per-item change notifications.
     */
    public void setData(List<UserAskBean.DataBean> askInfos){
        askList = askInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null == askList) {
            return 0;
        } else {
            return askList.size();
        }
    }

    @NonNull
    @Override
    public UserAskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_user_ask, viewGroup, false);

        return new UserAskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserAskViewHolder holder, int position) {
        UserAskBean.DataBean askInfo = askList.get(position);
        // An expert flag that parses to zero or below sends the tap to the normal user page with a
        // "uid" extra. Any positive value sends it to the expert page with a "pID" extra.
        // Listeners and badge visibility are set on every bind, so a recycled row never keeps the
        // previous item's target.
        if (AppUtils.parseInt(askInfo.getExpert().getExpertFlag()) <= 0) {
            holder.expertBadge.setVisibility(View.GONE);
            holder.expertLayout.setOnClickListener((v) -> {
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", askInfo.getExpert().getUid());
                context.startActivity(intent);
            });
        } else {
            holder.expertLayout.setOnClickListener((v) -> {
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", askInfo.getExpert().getUid());
                context.startActivity(intent);
            });
            holder.expertBadge.setVisibility(View.VISIBLE);
            // Among flagged experts, a company account gets one badge and a title level above 61
            // gets another. Anyone else has the badge hidden even though the flag is positive.
            if (askInfo.getExpert().isCompany()){
                holder.expertBadge.setImageResource(R.drawable.v_blue);
            } else if (AppUtils.parseInt(askInfo.getExpert().getTitleLevel()) > 61){
                holder.expertBadge.setImageResource(R.drawable.v_tri);
            } else{
                holder.expertBadge.setVisibility(View.GONE);
            }
        }
        String photoLocation = askInfo.getExpert().getPhotoLocation();
        // A location that already contains "http" is used as is; any other value is treated as a
        // path and prefixed with a fixed https base address.
        String url = (photoLocation.contains("http") ? "" : "https://www.site.example") + photoLocation;
        // Loads through the application context, with a grey placeholder while loading and a
        // no-image drawable if loading fails.
        com.bumptech.glide.Glide.with(LandemexApplication.getAppContext())
                .load(url)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .into(holder.expertHead);
        holder.questionView.setText("问：" +askInfo.getQuestion());
        String name = "回答者：" + askInfo.getExpert().getRealName();
        try {
            // The colour span starts at index 4, the length of the four-character answerer prefix,
            // so only the name is coloured. For a name of "Li" the span is 4..6. Any exception is
            // only logged, and the name view then keeps its previous text.
            SpannableString msp = new SpannableString(name);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#109EFF")),
                    4, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.nameView.setText(msp);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Maps the status string onto the order used below; for example "4" becomes 0 and "0"
        // becomes 3. Any value outside "0" to "4" leaves -1, so no case matches and the answer
        // layout, tag and text colour stay as the recycled row last had them.
        int status = -1;
        switch (askInfo.getQuestionStatus()){
            case "0":
                status = 3;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                status = 2;
                break;
            case "3":
                status = 4;
                break;
            case "4":
                status = 0;
                break;
        }
        // 0: expired, 1-2: not answered, 3-4: answered
        switch (status){
            case 0:
                holder.answerLayout.setVisibility(View.GONE);
                holder.tagView.setImageResource(R.drawable.ico_ask_expired);
                holder.questionView.setTextColor(Color.parseColor("#AAAAAA"));
                break;
            case 1:
            case 2:
                holder.answerLayout.setVisibility(View.GONE);
                holder.tagView.setImageResource(R.drawable.ico_ask_no_answer);
                holder.questionView.setTextColor(Color.BLACK);
                break;
            case 3:
            case 4:
                // Only answered items show the answer text and get a tap that opens the detail
                // page for this item's uqid.
                holder.answerView.setText("答：" + askInfo.getAnswer().getAnswer());
                holder.answerLayout.setVisibility(View.VISIBLE);
                holder.tagView.setImageResource(R.drawable.ico_ask_answered);
                holder.questionView.setTextColor(Color.BLACK);
                holder.answerLayout.setOnClickListener((v) -> {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("uqid", askInfo.getUqid());
                    context.startActivity(intent);
                });
                break;
        }
        // A new grid adapter is made on each bind. The holder's imageInfos list is cleared and
        // refilled, so it holds only the current item's locations.
        if (null != askInfo.getLocations() && !askInfo.getLocations().isEmpty()) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setGap(AppUtils.dpToPx(15));
            holder.imageAdapter = new ImagePreviewAdapter(this, holder);
            holder.imageInfos.clear();
            for (String image : askInfo.getLocations()) {
                holder.imageInfos.add(new ImageViewInfo(image));
            }
            holder.imageGrid.setAdapter(holder.imageAdapter);
            holder.imageGrid.setImagesData(holder.imageInfos);
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }
        holder.timeView.setText("提问时间：" + askInfo.getQuestionTime());
        // Reads back the plain question text set above, so it must run after that setText;
        // toString drops any spans. Each marker inserted below starts with a space that an icon
        // span later covers.
        String contentSpanned = holder.questionView.getText().toString();
        if (AppUtils.parseDouble(askInfo.getQuestionPrice()) > 0.0){
            contentSpanned = "   " + askInfo.getQuestionPrice() + "  " + contentSpanned;
        }
        // Start of the price block in the text: 0 normally, or 3 when the anonymous marker comes
        // first.
        int prefix = 0;
        if (askInfo.isAnonymous()){
            contentSpanned = "   " + contentSpanned;
            prefix = 3;
        }
        SpannableString spannableString = new SpannableString(contentSpanned);
        if (askInfo.isAnonymous()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ico_ask_no_one_1);
            // The anonymous icon is 10 dp wider and 4 px taller than the text size, while the coin
            // below is a square exactly the text size.
            drawable.setBounds(0, 0, (int) holder.questionView.getTextSize()
                    + AppUtils.dpToPx(10), (int) holder.questionView.getTextSize() + 4);
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
            spannableString.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (AppUtils.parseDouble(askInfo.getQuestionPrice()) > 0.0){
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_coin);
            drawable1.setBounds(0, 0, (int) holder.questionView.getTextSize(), (int) holder.questionView.getTextSize());
            CenteredImageSpan priceSpan = new CenteredImageSpan(drawable1);
            // Example with price "5" and an anonymous asker: the text is six spaces, "5", two
            // spaces, then the question. The anonymous icon covers index 0, the coin covers index
            // 3, and the colour covers 6..7, the "5". Without anonymity the coin sits at 0 and the
            // colour covers 3..4.
            spannableString.setSpan(priceSpan, prefix, prefix + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan priceColor = new ForegroundColorSpan(Color.parseColor("#cb8600"));
            spannableString.setSpan(priceColor, prefix + 3, prefix + 3 + askInfo.getQuestionPrice().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        holder.questionView.setText(spannableString);
    }

    /**
     * Looks up the row's views once at creation and keeps the row's grid adapter and the image
     * info list fed to it.
     */
    class UserAskViewHolder extends RecyclerView.ViewHolder {

        TextView questionView;
        TextView answerView;
        ImageView tagView;
        ImageView expertBadge;
        ImageView expertHead;
        TextView timeView;
        TextView nameView;
        MyNineGridImageView imageGrid;
        RelativeLayout answerLayout;
        LinearLayout expertLayout;

        NineGridAdapter imageAdapter;
        List<ImageViewInfo> imageInfos = new ArrayList<>();

        public UserAskViewHolder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.user_ask_q);
            answerView = itemView.findViewById(R.id.user_ask_a);
            tagView = itemView.findViewById(R.id.user_ask_tag);
            expertBadge = itemView.findViewById(R.id.ask_expert_v);
            expertHead = itemView.findViewById(R.id.ask_expert_head);
            timeView = itemView.findViewById(R.id.user_ask_time);
            imageGrid = itemView.findViewById(R.id.user_ask_nine);
            answerLayout = itemView.findViewById(R.id.user_ask_a_layout);
            nameView = itemView.findViewById(R.id.user_ask_name);
            expertLayout = itemView.findViewById(R.id.user_ask_layout_expert);
        }

        /**
         * For each grid child, stores its on-screen rectangle, shifted down by the status bar
         * height, into the photos entry with the same index. photos must hold at least as many
         * entries as the grid has children, and every child must be an ImageView. A null child
         * leaves an empty rectangle that still receives the shift.
         */
        public void prepareImages(List<ImageViewInfo> photos){
            int childCount = imageGrid.getChildCount();
            for (int index = 0; index < childCount; ++index){
                View view = imageGrid.getChildAt(index);
                Rect bounds = new Rect();
                if (view != null) {
                    ImageView thumbView = (ImageView) view;
                    thumbView.getGlobalVisibleRect(bounds);
                }
                bounds.top += StatusBarUtils.getStatusBarHeight();
                bounds.bottom += StatusBarUtils.getStatusBarHeight();
                photos.get(index).setBounds(bounds);
                photos.get(index).setUrl(photos.get(index).getUrl());
            }
        }
    }
}
