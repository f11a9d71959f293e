/*
 * Lists the open-source libraries the app credits. onCreate builds sixteen ShareCard entries in a
 * fixed order and hands them to OpenListAdapter, which shows them in the screen's ListView using
 * the item_open_source row layout. Nothing is loaded from outside the app. The list is rebuilt in
 * memory each time the activity is created, and the toolbar's back icon finishes the screen.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.landemex.android.R;

import app.hotspot.ui.OpenListAdapter;
import app.share.model.ShareCard;

import java.util.ArrayList;
import java.util.List;

public class OpenSourceActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView listView;

    /**
     * The order of this list is the display order, so a new entry shows up wherever its add call
     * is placed.
     */
    private List<ShareCard> items;

    /**
     * Created only after every card has been added, so it starts with the complete list.
     */
    private OpenListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source);

        toolbar = (Toolbar) findViewById(R.id.toolbar_open_source);
        listView = (ListView) findViewById(R.id.list_open_source);

        // The title is set before setSupportActionBar so the action bar built from the toolbar
        // shows it.
        toolbar.setTitle("开源相关");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The navigation listener comes after setSupportActionBar, which installs its own
        // navigation handling on the toolbar.
        toolbar.setNavigationOnClickListener(view -> finish());

        // A new list on each onCreate means a recreated activity, for example after rotation, does
        // not show duplicate entries.
        items = new ArrayList<>();

        // Each card takes four strings in the same order: the project name, its owner, a
        // description and the project's repository address. Inside a description, "\n\n" separates
        // paragraphs, which come through as line breaks in the text the adapter receives.
        ShareCard item = new ShareCard("Gson", "Google", "Gson is a Java library that can be used to convert Java Objects into their JSON representation. It can also be used to convert a JSON string to an equivalent Java object. Gson can work with arbitrary Java objects including pre-existing objects that you do not have source-code of.\n\nThere are a few open-source projects that can convert Java objects to JSON. However, most of them require that you place Java annotations in your classes; something that you can not do if you do not have access to the source-code. Most also do not fully support the use of Java Generics. Gson considers both of these as very important design goals.", "https://github.com/google/gson");
        items.add(item);
        // The single item variable is reused for every card. Each add stores the current reference
        // before the variable is reassigned, so all sixteen entries stay distinct objects.
        item = new ShareCard("CircleImageView", "hdodenhof", "A fast circular ImageView perfect for profile images. This is based on RoundedImageView from Vince Mi which itself is based on techniques recommended by Romain Guy.", "https://github.com/hdodenhof/CircleImageView");
        items.add(item);
        item = new ShareCard("Glide", "bumptech", "Glide is a fast and efficient open source media management and image loading framework for Android that wraps media decoding, memory and disk caching, and resource pooling into a simple and easy to use interface.", "https://github.com/bumptech/glide");
        items.add(item);
        item = new ShareCard("EventBus", "greenrobot", "Event bus for Android and Java that simplifies communication between Activities, Fragments, Threads, Services, etc. Less code, better quality.", "https://github.com/greenrobot/EventBus");
        items.add(item);
        item = new ShareCard("RxAndroid", "ReactiveX", "Android specific bindings for RxJava 2.\n\nThis module adds the minimum classes to RxJava that make writing reactive components in Android applications easy and hassle-free. More specifically, it provides a Scheduler that schedules on the main thread or any given Looper.", "https://github.com/ReactiveX/RxAndroid");
        items.add(item);
        item = new ShareCard("RxJava", "ReactiveX", "RxJava is a Java VM implementation of Reactive Extensions: a library for composing asynchronous and event-based programs by using observable sequences.\n\nIt extends the observer pattern to support sequences of data/events and adds operators that allow you to compose sequences together declaratively while abstracting away concerns about things like low-level threading, synchronization, thread-safety and concurrent data structures.", "https://github.com/ReactiveX/RxJava");
        items.add(item);
        item = new ShareCard("OkHttp", "Square", "An HTTP & HTTP/2 client for Android and Java applications. For more information see the website and the wiki.", "https://github.com/square/okhttp");
        items.add(item);
        item = new ShareCard("Retrofit", "Square", "Type-safe HTTP client for Android and Java by Square, Inc.", "https://github.com/square/retrofit");
        items.add(item);
        item = new ShareCard("Picasso", "Square", "A powerful image downloading and caching library for Android", "https://github.com/square/picasso");
        items.add(item);
        item = new ShareCard("PersistentCookieJar", "franmontiel", "A persistent CookieJar implementation for OkHttp 3 based on SharedPreferences.", "https://github.com/franmontiel/PersistentCookieJar");
        items.add(item);
        // Some descriptions are in Chinese and are passed through unchanged. The adapter receives
        // whatever text is written here, with no translation or shortening.
        item = new ShareCard("RxGalleryFinal", "FinalTeam", "Android图片单选/多选、拍照、裁剪、压缩。视频选择和录制。", "https://github.com/FinalTeam/RxGalleryFinal");
        items.add(item);
        item = new ShareCard("SmartRefreshLayout", "scwang90", "SmartRefreshLayout是一个“聪明”或者“智能”的下拉刷新布局，由于它的“智能”，它不只是支持所有的View，还支持多层嵌套的视图结构。它继承自ViewGroup 而不是FrameLayout或LinearLayout，提高了性能。 也吸取了现在流行的各种刷新布局的优点，包括谷歌官方的 SwipeRefreshLayout，其他第三方的 Ultra-Pull-To-Refresh、TwinklingRefreshLayout 。还集成了各种炫酷的 Header 和 Footer。 SmartRefreshLayout的目标是打造一个强大，稳定，成熟的下拉刷新框架，并集成各种的炫酷、多样、实用、美观的Header和Footer。","https://github.com/scwang90/SmartRefreshLayout");
        items.add(item);
        item = new ShareCard("FlycoTabLayout", "H07000223", "An Android TabLayout Lib has 3 kinds of TabLayout at present.", "https://github.com/H07000223/FlycoTabLayout");
        items.add(item);
        item = new ShareCard("android-gif-drawable", "koral--", "Views and Drawable for animated GIFs in Android.", "https://github.com/koral--/android-gif-drawable");
        items.add(item);
        item = new ShareCard("Android-ObservableScrollView", "ksoichiro", "Android library to observe scroll events on scrollable views.", "https://github.com/ksoichiro/Android-ObservableScrollView");
        items.add(item);
        item = new ShareCard("Luban", "Curzibn", "Luban(鲁班)—Image compression with efficiency very close to WeChat Moments/可能是最接近微信朋友圈的图片压缩算法", "https://github.com/Curzibn/Luban");
        items.add(item);

        // The row layout and the full list are handed over together, and the adapter builds each
        // row from one ShareCard.
        adapter = new OpenListAdapter(this, R.layout.item_open_source, items);
        listView.setAdapter(adapter);
        // Making the list focusable lets it take focus for keyboard or directional navigation
        // between the entries.
        listView.setFocusable(true);
    }
}
