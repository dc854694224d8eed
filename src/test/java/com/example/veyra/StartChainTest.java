package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lookingpet.www.sl.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.VeyraApi;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /** Splash → MainActivity with the splash ad on top; the ad stand-in has no ad, so the ad screen closes. */
    static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // 1500 ms, then the 280 ms fade
        Intent ad = shadowOf(splash).getNextStartedActivity(); // the last one started comes first
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        SplashAdActivity adActivity = Robolectric.buildActivity(SplashAdActivity.class, ad).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adActivity.isFinishing());
        return activity;
    }

    static void tap(MainActivity activity, int navId) {
        ((View) activity.bottomNav.itemViews.get(navId).icon.getParent().getParent()).performClick(); // the item's FrameLayout
    }

    static Fragment shown(MessageCenterFragment centre) {
        return centre.getChildFragmentManager().findFragmentById(R.id.contentFrame);
    }

    @Test
    public void splashEndsOnMainWhosePagesAndMessageCentreWork() throws Exception {
        StubServer server = TestServer.start();
        try {
            JSONObject alice = TestServer.register("alice"), bob = TestServer.register("bob");
            int aliceId = alice.getJSONObject("user").getInt("id");
            String bobToken = bob.getString("token");
            VeyraApi.setUserFollow(aliceId, bobToken, true);
            VeyraApi.sendChatMessage(aliceId, 0, "hi alice", "", bobToken, "", 0);
            AppUtils.saveSession(alice);

            MainActivity activity = launch();
            int[] items = {R.id.nav_home, R.id.nav_community, R.id.nav_discover, R.id.nav_profile};
            View[] pages = {activity.pageHome, activity.pageMessage, activity.pageDiscover, activity.pageProfile};
            for (int i = items.length - 1; i >= 0; i--) {
                tap(activity, items[i]);
                for (int j = 0; j < pages.length; j++) {
                    assertEquals(i == j ? View.VISIBLE : View.GONE, pages[j].getVisibility());
                }
                assertEquals(View.GONE, activity.pageCommunity.getVisibility());
            }

            tap(activity, R.id.nav_community);
            MessageCenterFragment centre = activity.messageCenterFragment;
            TestServer.await(() -> shown(centre) instanceof NotificationFragment
                    && ((NotificationFragment) shown(centre)).adapter.items.size() > 0);
            assertEquals(3, ((JSONObject) ((NotificationFragment) shown(centre)).adapter.items.get(0)).optInt("type"));
            centre.getView().findViewById(R.id.msgTabChat).performClick();
            TestServer.await(() -> shown(centre) instanceof ConversationListFragment
                    && ((ConversationListFragment) shown(centre)).adapter.items.size() > 0);
            assertEquals("hi alice", ((JSONObject) ((ConversationListFragment) shown(centre)).adapter.items.get(0)).optString("last_message"));
        } finally {
            server.stop();
        }
    }

    /** The update check: the app's own version (1.0) published is up to date; a newer one shows in the update dialog. */
    @Test
    public void updateCheckShowsTheNewVersion() throws Exception {
        StubServer server = TestServer.start();
        try {
            String admin = TestServer.register("admin").getString("token");
            VeyraApi.postJson("/api/app/version", admin, new JSONObject().put("version_name", "1.0"));
            MainActivity activity = launch();
            activity.profileCheckUpdateBtn.performClick();
            TestServer.await(() -> "已是最新版本".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

            VeyraApi.postJson("/api/app/version", admin, new JSONObject()
                    .put("version_name", "1.1").put("update_lines", new org.json.JSONArray().put("修复了问题")));
            activity.profileCheckUpdateBtn.performClick();
            TestServer.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(((android.widget.TextView) dialog.findViewById(R.id.updateVersion)).getText().toString().contains("1.1"));
            assertEquals("修复了问题", ((android.widget.TextView) dialog.findViewById(R.id.updateContent)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
