/*
 * Tests chat as a logged-in user sees it. One test goes from a practitioner's page to ChatActivity
 * and sends a message. The other tests ChatLauncher, which shows a refusal dialog, and starts no
 * chat, for a user still under review and for a tourist. Both tests log in a seed user first, and
 * dialogs are checked through the latest ShadowDialog.
 */
package com.landemex.android.IM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.landemex.android.UserInfoPage.UserInfoJobsTest.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.Finger;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.IM.activity.ChatActivity;
import com.landemex.android.Utils.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.PeopleRecords;

/** Chat with a practitioner over the IM stand-in. */
public class ImJobsTest extends JobTestBase {

    /** A practitioner's page's 聊天 opens the chat with them. */
    @Test
    public void certifiedUserSendsAMessage() {
        logIn("13900000011", "review1");
        // Opens practitioner 12's page; the "pID" extra selects the practitioner.
        Activity page = Robolectric.buildActivity(ExpertPageActivity.class, new Intent().putExtra("pID", "12")).setup().get();
        Finger.tap(R.id.expert_page_chat_button, Finger.find(page.findViewById(R.id.expert_page_chat_button), "聊天"));
        // The chat is started only after an answer, so the test waits until an activity has been
        // started.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The chat target is "landemex12", built from the practitioner id 12.
        assertEquals("landemex12", intent.getStringExtra("targetId"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("您好，想请教一个问题");
        chat.findViewById(R.id.chat_send).performClick();
        ListView list = chat.findViewById(R.id.chat_list);
        await(() -> list.getAdapter().getCount() == 1);
        // A sent message is listed as the sender's id and the text, joined by a full-width colon.
        assertEquals("landemex11：您好，想请教一个问题", list.getAdapter().getItem(0));
    }

    @Test
    public void onlyCertifiedUsersChat() {
        // Sets user 1's reviewStatus to 1 before the login, which stores the profile with its
        // certification.
        PeopleRecords.set(server, "1", "reviewStatus", 1);
        logIn("13800000001", "123456");
        Activity host = Robolectric.setupActivity(Activity.class);
        new ChatLauncher().openChat(host, "11");
        shows("从业者认证中，认证后才可以使用聊天");
        // The refusal starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        // The tourist flag is set on top of the login, and it gets its own refusal message.
        AppPreferences.getInstance().put("tourist", true);
        new ChatLauncher().openChat(host, "56237");
        shows("游客状态不能使用聊天");
    }

    private static void shows(String message) {
        // Looks up the message in the latest dialog's views through UserInfoJobsTest.withText.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message));
    }
}
