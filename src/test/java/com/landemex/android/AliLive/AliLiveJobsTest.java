package com.landemex.android.AliLive;

import static com.landemex.android.UserInfoPage.UserInfoJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;


import backend.UserRecords;

/** A certified practitioner goes live: on this phone, or from another encoder with the copied push URL. */
public class AliLiveJobsTest extends JobTestBase {

    private static void practitioner() {
        logIn("13900000011", "review1");
    }

    /**
     * With phone true the form keeps its default of pushing from this phone; with false the
     * push-link option is tapped first, so the next screen is LinkLiveActivity instead of
     * LivePushActivity.
     */
    private static Intent submit(boolean phone) {
        // The camera and microphone, as the person allows them on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LivePushConfigActivity a = Robolectric.buildActivity(LivePushConfigActivity.class).setup().get();
        if (!phone) Finger.tap(R.id.edit_push_link_layout, a.findViewById(R.id.edit_push_link_radio));
        ((EditText) a.findViewById(R.id.edit_push_title)).setText("规划讲座");
        ((EditText) a.findViewById(R.id.edit_push_desc)).setText("城市更新案例");
        a.findViewById(R.id.edit_push_bottom_btn).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void goLiveOnThisPhone() {
        practitioner();
        Intent intent = submit(true);
        assertEquals(LivePushActivity.class.getName(), intent.getComponent().getClassName());
        Map<String, Object> live = UserRecords.live(server, "11");
        assertEquals(live.get("pushUrl"), intent.getStringExtra("url"));

        LivePushActivity push = Robolectric.buildActivity(LivePushActivity.class, intent).setup().get();
        // The camera preview's surface comes up, as the device makes it.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) push.findViewById(R.id.live_push_preview)).getFakeSurfaceHolder();
        // Robolectric makes no real surface, so each registered callback is told the surface was
        // created; the test then waits for that to set liveStatus to true.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        await(() -> Boolean.TRUE.equals(live.get("liveStatus")));
        assertEquals("开始直播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goLiveFromAnotherEncoder() {
        practitioner();
        Intent intent = submit(false);
        assertEquals(LinkLiveActivity.class.getName(), intent.getComponent().getClassName());
        Map<String, Object> live = UserRecords.live(server, "11");

        LinkLiveActivity a = Robolectric.buildActivity(LinkLiveActivity.class, intent).setup().get();
        assertEquals(live.get("pushUrl"), ((TextView) a.findViewById(R.id.text_view_push_link)).getText().toString());
        // Starting before the link is copied is turned down with a toast, and only after the copy
        // does the same button start the live.
        a.findViewById(R.id.btn_bottom).performClick();
        assertEquals("请先复制推流地址到您的设备", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_copy).performClick();
        a.findViewById(R.id.btn_bottom).performClick();
        TextView status = a.findViewById(R.id.text_live_status);
        await(() -> "直播中".contentEquals(status.getText()));
        assertEquals(true, live.get("liveStatus"));

        // Once live, the bottom button asks for confirmation, and tapping 结束 in that dialog ends
        // the live, closes the screen and leaves liveStatus false.
        a.findViewById(R.id.btn_bottom).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束").performClick();
        await(a::isFinishing);
        assertEquals(false, live.get("liveStatus"));
    }
}
