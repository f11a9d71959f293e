/*
 * Push receiver that sets the notification icon and routes notification clicks to app screens. For
 * a custom message the content is loaded as an image on an io thread and, once downloaded, decoded
 * and used as the notification icon; a plain notification uses the bundled logo instead. A click
 * without a predefined action parses the extras JSON, picks a target activity by its "type" field
 * and passes the ids it needs as intent extras. Any JSON failure, including a missing key, falls
 * back to opening MainActivity. The remaining callbacks are empty.
 */
package com.landemex.android.Utils.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.landemex.android.AskPage.Activity.AnswerActivity;
import com.landemex.android.AskPage.Activity.QuestionDetailActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.UserInfoPage.UserMessagePage.Activity.UserMessageActivity;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.BitmapUtils;
import com.xieyangzhe.utils.Logger;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageReceiver extends MessageReceiver {

    @SuppressLint("CheckResult")
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // get() blocks until the image file is ready, which is why the source subscribes on an io
        // scheduler; the trampoline observer runs the callback on that same io thread. A failed
        // load is only logged and the icon is left unchanged.
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            emitter.onNext(Glide.with(LandemexApplication.getAppContext())
                    .load(cPushMessage.getContent()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.trampoline()).subscribe(file -> {
            AppUtils.setNotificationIcon(BitmapUtils.decodeFile(file));
        }, throwable -> Logger.log(throwable + ""));
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Plain notifications use the bundled logo, whereas onMessage uses an image downloaded
        // from the message content.
        AppUtils.setNotificationIcon(BitmapUtils.decodeResource(R.mipmap.logo));
    }

    /**
     * 取到通知内容，并跳转至对应页面
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extras) {
        try {
            Logger.log(extras + "");
            // Null extras become an empty object, which has no "type" key, so getString throws and
            // the catch opens MainActivity.
            JSONObject jsonObject = new JSONObject(extras == null ? "{}" : extras);
            String type = jsonObject.getString("type");
            switch (type) {
                case "question":// 跳转至回答页
                    Intent intent = new Intent(context, AnswerActivity.class);
                    intent.putExtra("URL", jsonObject.getString("url"));
                    // Every branch adds FLAG_ACTIVITY_NEW_TASK because a receiver's context is not
                    // an Activity, and Android requires a new task to start an activity from
                    // outside one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "answer":// 跳转至问题详情页
                    intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("uqid", jsonObject.getString("uqid"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "people":// 推到专家或普通用户页
                    // expertflag is parsed to an int; above 0 opens the expert page with the id
                    // under "pID", otherwise the normal user page with it under "uid".
                    if (AppUtils.parseInt(jsonObject.getString("expertflag")) > 0) {
                        intent = new Intent(context, ExpertPageActivity.class);
                        intent.putExtra("pID", jsonObject.getString("uid"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, NormalUserPageActivity.class);
                        intent.putExtra("uid", jsonObject.getString("uid"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case "course":// 推到课程视频页
                    intent = new Intent(context, VideoPageActivity.class);
                    intent.putExtra("cid", jsonObject.getString("cid"));
                    intent.putExtra("vid", jsonObject.getString("vid"));
                    // course and video open the same activity with the same ids and differ only in
                    // pageId, 2 here and 0 for video.
                    intent.putExtra("pageId", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "video":// 推到视频页
                    intent = new Intent(context, VideoPageActivity.class);
                    intent.putExtra("cid", jsonObject.getString("cid"));
                    intent.putExtra("vid", jsonObject.getString("vid"));
                    intent.putExtra("pageId", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "hotspot":// 推到热点页
                    // hotType "0" opens HotOriginActivity and any other value WebActivity; both
                    // get the hid extra, and a "hotspot_detail" analytics event carrying the hid
                    // is recorded before the start.
                    if (jsonObject.getString("hotType").equals("0"))
                        intent = new Intent(context, HotOriginActivity.class);
                    else
                        intent = new Intent(context, WebActivity.class);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("hid", jsonObject.getString("hid"));
                    MobclickAgent.onEvent(context, "hotspot_detail", map);
                    intent.putExtra("hid", jsonObject.getString("hid"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "news":// 推到通知页
                    intent = new Intent(context, UserMessageActivity.class);
                    intent.putExtra("page", jsonObject.getString("page"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "search":// 推到搜索页
                    intent = new Intent(context, SearchPageActivity.class);
                    intent.putExtra("key", jsonObject.getString("key"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // searchType maps to the page's type extra: video 2, hotspot 1, anything else
                    // 3.
                    switch (jsonObject.getString("searchType")) {
                        case "video":
                            intent.putExtra("type", 2);
                            break;
                        case "hotspot":
                            intent.putExtra("type", 1);
                            break;
                        default:
                            intent.putExtra("type", 3);
                            break;
                    }
                    context.startActivity(intent);
                    break;
                // An unknown type opens MainActivity, the same as a parse failure.
                default:
                    intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        } catch (JSONException e) {
            // Reached from any getString whose key is absent, so an incomplete payload still opens
            // the app at MainActivity.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {

    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }
}
