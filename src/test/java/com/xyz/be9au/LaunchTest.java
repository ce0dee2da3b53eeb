/*
 * Launches the app's MainActivity under Robolectric and checks, in one pass, what startup is
 * expected to leave behind: the application singleton and X5 settings, the stored preference
 * values, the web view's URL and status-bar colour, the hidden overlay image and its drawable, and
 * the topic subscription that Firebase writes to its own preferences.
 */
package com.xyz.be9au;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would: WebApplication from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsTheSiteInTheStoredColours() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(RuntimeEnvironment.getApplication(), WebApplication.application);
        assertEquals(true, QbSdk.getSettings().get("use_speedy_classloader"));
        assertEquals(true, QbSdk.getSettings().get("use_dexloader_service"));
        assertTrue(QbSdk.getIsInitX5Environment() && QbSdk.getDownloadWithoutWifi());
        SharedPreferences preferences = activity.getSharedPreferences("web_base", Context.MODE_PRIVATE);
        assertEquals(148, preferences.getInt("user_code", -1));
        assertEquals(127, preferences.getInt("version_code", -1));
        // A value of 0 leaves the light-status-bar flag off, so the status-bar icons keep their
        // default look.
        assertEquals(0, preferences.getInt("is_white", -1));
        // The web view is expected first and the image second, the order in which setContentView
        // and then addContentView put them in the content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("https://site.example/", ((WebView) content.getChildAt(0)).getUrl());
        assertEquals(Color.parseColor("#a43474"), activity.getWindow().getStatusBarColor());
        ImageView image = (ImageView) content.getChildAt(1);
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(R.drawable.big_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        SharedPreferences firebase = activity.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // Polls at most 100 times, idling the main looper and sleeping 50 ms each time, so the
        // test waits about five seconds before failing.
        for (int i = 0; i < 100 && !firebase.contains("topic_operation_queue"); i++) {
            shadowOf(activity.getMainLooper()).idle();
            Thread.sleep(50); // Firebase queues the subscription on its own threads, each operation followed by ","
        }
        assertEquals("S!demo,", firebase.getString("topic_operation_queue", null));
    }
}
