/*
 * Tests the first screens: the splash's timed hand-off to the start screen, the storage permission
 * request from start, rate-us choosing between store and web pages, the frame strip's tap, photo
 * pick and editor path, and the multiple-frame grid. Activities are built with Robolectric and the
 * main looper advances only when a test idles it, so delays and posted work run at chosen moments.
 */
package com.galvivo.naturephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.galvivo.naturephotoframe.activity.LovMultipalFrameSelectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void splashOpensTheStartScreenAfterItsDelay() {
        long created = SystemClock.uptimeMillis();
        HolSplashActivity splash = Robolectric.buildActivity(HolSplashActivity.class).setup().get();
        // Idles until 3990 ms after creation, whatever building the splash took: if that took 30
        // ms, this idles 3960 ms. Nothing may have started yet; 200 ms more must start the start
        // screen, so the hand-off falls between 3990 and 4190 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 3990 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HolStartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startAsksForStoragePermissionFirst() {
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.lvstart);
        // Robolectric records the permission request as a started activity carrying this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void rateUsOpensTheStorePageOrElseTheWebPage() {
        // With activity checks on, an intent that nothing resolves cannot be started; only the web
        // intent is registered at first, so the app must fall back to the web page, and once the
        // market intent is registered it must prefer the store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String id = "?id=" + RuntimeEnvironment.getApplication().getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details" + id));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        HolStartActivity start = Screens.start();

        Screens.click(start, R.id.iv_rateus);
        assertEquals(web.getData(), shadowOf(start).getNextStartedActivity().getData());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + id));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        Screens.click(start, R.id.iv_rateus);
        assertEquals(store.getData(), shadowOf(start).getNextStartedActivity().getData());
    }

    @Test
    public void frameStripTapPicksAPhotoAndOpensTheEditorWithThatFrame() throws Exception {
        LovGallaryACActivity strip = Robolectric.buildActivity(LovGallaryACActivity.class).setup().get();
        RecyclerView list = strip.findViewById(R.id.my_recycler_view1234);
        // The strip lists ten built-in frames.
        assertEquals(10, list.getAdapter().getItemCount());

        // The first tap gets a file with no picture, which must toast and open nothing; the second
        // gets a real 320 by 240 picture and must open the editor with row 2's frame, the third,
        // lovefmr3.
        Screens.tapRow(list, 2);
        Screens.pickNoPicture(strip);
        Screens.tapRow(list, 2);
        Screens.pickPhoto(strip);
        Hol_Photo_ImageActivity editor = Screens.next(strip, Hol_Photo_ImageActivity.class);
        assertEquals(R.drawable.lovefmr3, EditorTest.frameOf(editor));
        // 320 is the width of the picture Screens.photo makes, so the picked photo reaches the
        // editor at full width.
        assertEquals(320, EditorTest.photoOf(editor).getWidth());
    }

    @Test
    public void multipleFrameGridShowsTheFrames() {
        LovMultipalFrameSelectedActivity grid = Robolectric.buildActivity(LovMultipalFrameSelectedActivity.class).setup().get();
        // Idling lets pending main-looper work run so row 0 has a view holder to read.
        Screens.idle();
        RecyclerView list = grid.findViewById(R.id.my_recycler_view1234);
        assertEquals(10, list.getAdapter().getItemCount());
        ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picture);
        // The first row's image must come from the first frame drawable.
        assertEquals(R.drawable.lovefmr1, shadowOf(first.getDrawable()).getCreatedFromResId());
    }
}
