// Stand-in for RxGalleryFinal 1.1 (not served by any registry): lists the device's images (or videos) by path; a tap
// picks one, or with multiple() taps check up to maxSize and "确定" confirms. The result goes to the subscriber, and a
// crop hands the chosen image's file to the RxGalleryListener's listener.
package cn.finalteam.rxgalleryfinal.ui.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxGalleryFinal gallery = RxGalleryFinal.current;
        List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(gallery.video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // This stub shows a plain list of file paths rather than RxGalleryFinal's grid of
        // thumbnails.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        if (gallery.multiple) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (list.getCheckedItemCount() > gallery.maxSize) {
                    list.setItemChecked(position, false);
                }
            });
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                List<MediaBean> chosen = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(new MediaBean(paths.get(i)));
                    }
                }
                gallery.subscriber.onNext(new ImageMultipleResultEvent(chosen));
                finish();
            });
            root.addView(ok);
        } else {
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
            list.setOnItemClickListener((parent, view, position, id) -> {
                gallery.subscriber.onNext(new ImageRadioResultEvent(new MediaBean(paths.get(position))));
                IRadioImageCheckedListener listener = RxGalleryListener.getInstance().getRadioImageCheckedListener();
                if (gallery.crop && listener != null) {
                    // The chosen file itself goes to cropAfter here, uncropped, whereas
                    // RxGalleryFinal runs its cropper first and hands over the cropped file.
                    listener.cropAfter(new File(paths.get(position)));
                    if (!listener.isCrop()) {
                        return;
                    }
                }
                finish();
            });
        }
        setContentView(root);
    }
}
