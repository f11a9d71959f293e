/*
 * Shows a numbered list of account missions, each with a title, an HTML description and an action
 * button, and turns a button press into the screen or dialog its mission type asks for.
 * setMissions replaces the backing list and redraws, and onBindViewHolder reads that list by
 * position, so it must hold data before rows bind. Finished missions get a different button
 * background and no click listener, while open ones dispatch on their type string. The context is
 * held weakly and looked up again on each click, so every handler uses whatever the reference
 * holds at that moment.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landemex.android.AskPage.Activity.UserQuestionActivity;
import com.landemex.android.HomePage.Activity.IntroShareActivity;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.SubmitPage.SubmitHotActivity;
import com.landemex.android.SubmitPage.SubmitVideoActivity;
import com.landemex.android.UserFunctionPage.UserInviteActivity;
import com.landemex.android.UserInfoPage.Activity.UserSignActivity;
import com.landemex.android.Utils.Utility.AppPreferences;

import app.net.download.FileDownloader;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;
import app.widget.dialog.list.ListDialog;
import app.widget.dialog.list.MenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.MissionViewHolder> {

    /**
     * Stays null until setMissions is called, which getItemCount treats as zero rows. The list is
     * stored as passed, not copied, so the caller's later changes appear only after the next
     * notify.
     */
    private List<MissionItem> missions;
    /**
     * Read by every click handler to start activities and build dialogs.
     */
    WeakReference<Context> contextRef;

    /**
     * The context is wrapped weakly, so the adapter alone does not keep it alive.
     */
    public MissionAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public int getItemCount() {
        return missions == null ? 0 : missions.size();
    }

    public void setMissions(List<MissionItem> missions) {
        this.missions = missions;
        // Redraws every row, since any item in the new list may differ from the old one.
        notifyDataSetChanged();
    }

    @android.support.annotation.NonNull
    @Override
    public MissionViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_account_mission, parent, false);
        return new MissionViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull MissionViewHolder holder, int position) {
        MissionItem item = this.missions.get(position);
        // Row numbers start at one: position 0 shows "1", position 4 shows "5". Concatenating with
        // an empty string turns the int into text, so setText does not take it as a resource id.
        holder.missionId.setText("" + (position + 1));
        holder.missionTitle.setText(item.getTitle());
        // The description is parsed as HTML, so tags in it render as formatting instead of showing
        // as text.
        holder.missionText.setText(Html.fromHtml(item.getDescription()));
        holder.missionButton.setText(item.getAction());
        // Holders are recycled, so each branch sets both the background and the listener; dropping
        // either assignment would let a finished row keep an earlier row's look or click handler.
        if (item.isFinished()) {
            holder.missionButton.setBackgroundResource(R.drawable.shape_gradient_mission_donw);
            holder.missionButton.setOnClickListener(null);
        } else {
            holder.missionButton.setBackgroundResource(R.drawable.shape_gradient_mission);
            // Types "1" to "7" each map to a fixed target, and any other type string falls to the
            // default branch, which offers a download. The lambda captures the item bound here, so
            // a tap acts on that item.
            holder.missionButton.setOnClickListener((View v) -> {
                switch (item.getType()) {
                    case "1":
                        if (!item.isFinished())
                            contextRef.get().startActivity(new Intent(contextRef.get(), UserSignActivity.class));
                        break;
                    case "2":
                        if (!item.isFinished())
                            contextRef.get().startActivity(new Intent(contextRef.get(), ApplyExpertActivity.class));
                        break;
                    case "3":
                        contextRef.get().startActivity(new Intent(contextRef.get(), IntroShareActivity.class));
                        break;
                    case "4":
                        // expertTag: 3 = certified practitioner, 1 = certification pending
                        if ((int) AppPreferences.getInstance().get("expertTag", 0) == 3) {
                            List<MenuItem> items = new ArrayList<>();
                            items.add(new MenuItem(R.drawable.list_item_hot, "快速发表动态"));
                            items.add(new MenuItem(R.drawable.list_item_long, "发表长文动态"));
                            items.add(new MenuItem(R.drawable.list_item_live, "从业者自媒体图文直播"));
                            new ListDialog.Builder(contextRef.get())
                                    .setItems(items)
                                    .setOnItemClickListener((which, dialog) -> {
                                        dialog.dismiss();
                                        if (which == 0) {
                                            contextRef.get().startActivity(new Intent(contextRef.get(), SubmitHotActivity.class));
                                        } else if (which == 1) {
                                            new DialogHelper.Builder(contextRef.get()).setMessage("请前往appsite.example网站，登录后发表长文动态")
                                                    .setPositiveButton("确定", (DialogActionListener) Dialog::dismiss)
                                                    .create()
                                                    .show();
                                        } else if (which == 2) {
                                            new DialogHelper.Builder(contextRef.get()).setMessage("请前往appsite.example网站，登录后进行直播")
                                                    .setPositiveButton("确定", (DialogActionListener) Dialog::dismiss)
                                                    .create()
                                                    .show();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else if ((int) AppPreferences.getInstance().get("expertTag", 0) == 1) {
                            // Offers only a button that dismisses, so this state leads nowhere
                            // else from here.
                            new DialogHelper.Builder(contextRef.get()).setMessage("从业者认证中，认证后才可以发动态")
                                    .setNegativeButton("确定", (DialogButtonListener) Dialog::dismiss)
                                    .create()
                                    .show();
                        } else {
                            // The positive button starts ApplyExpertActivity without dismissing
                            // this dialog itself; the negative button only dismisses.
                            new DialogHelper.Builder(contextRef.get()).setMessage("只有认证的从业者才能发表动态")
                                    .setPositiveButton("确定", (DialogActionListener) dialog -> contextRef.get().startActivity(new Intent(contextRef.get(), ApplyExpertActivity.class)))
                                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                                    .create()
                                    .show();
                        }
                        break;
                    case "5":
                        contextRef.get().startActivity(new Intent(contextRef.get(), SubmitVideoActivity.class));
                        break;
                    case "6":
                        contextRef.get().startActivity(new Intent(contextRef.get(), UserInviteActivity.class));
                        break;
                    case "7":
                        Intent intent = new Intent(contextRef.get(), UserQuestionActivity.class);
                        // Passes page set to 1 to UserQuestionActivity, which decides what that
                        // selects.
                        intent.putExtra("page", 1);
                        contextRef.get().startActivity(intent);
                        break;
                    default:
                        // Reached for any type string outside "1" to "7". After confirmation a
                        // horizontal progress dialog is built, and the download is started with a
                        // DownloadCallbackHandler that gets this adapter and a ProgressHandler
                        // holding the main looper and that dialog.
                        new DialogHelper.Builder(contextRef.get()).setMessage("下载更新")
                                .setPositiveButton("确定", (DialogActionListener) dialog -> {
                                    dialog.dismiss();
                                    ProgressDialog progressDialog = new ProgressDialog(contextRef.get());
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                    progressDialog.setMessage("下载中……");
                                    // Not cancelable, so back cannot dismiss the dialog while the
                                    // download runs.
                                    progressDialog.setCancelable(false);
                                    FileDownloader downloader = new FileDownloader();
                                    ProgressHandler progressHandler = new ProgressHandler(this, contextRef.get().getMainLooper(), progressDialog);
                                    downloader.download("https://www.appsite.example/app.apk", new DownloadCallbackHandler(this, progressHandler));
                                })
                                .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                                .create()
                                .show();
                        break;
                }
            });
        }
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the layout
     * again.
     */
    class MissionViewHolder extends RecyclerView.ViewHolder {

        TextView missionId;
        TextView missionTitle;
        TextView missionText;
        TextView missionButton;

        MissionViewHolder(@android.support.annotation.NonNull View root) {
            super(root);
            missionId = root.findViewById(R.id.mission_id);
            missionTitle = root.findViewById(R.id.mission_title);
            missionText = root.findViewById(R.id.mission_text);
            missionButton = root.findViewById(R.id.mission_button);
        }
    }
}
