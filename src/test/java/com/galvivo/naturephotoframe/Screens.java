package com.galvivo.naturephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Test helper: walks the app from its launcher the way a user does. */
class Screens {

    /** Launches HolSplashActivity and returns the start screen it opens after its delay. */
    static HolStartActivity start() {
        HolSplashActivity splash = Robolectric.buildActivity(HolSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return next(splash, HolStartActivity.class);
    }

    /** Creates the screen that the given one started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the app's background threads post to it. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps row position of a RecyclerView with a touch down and up, as a finger does. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A real picture file, as the photo picker would hand one over. */
    static Uri photo() throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, (x * 255 / 320) << 16 | (y * 255 / 240) << 8 | 0x40);
            }
        }
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Answers the photo picker that the activity opened last with a real picture. */
    static void pickPhoto(Activity activity) throws IOException {
        pick(activity, photo());
    }

    /** Answers the picker with a file that holds no picture: the screen says so and opens nothing. */
    static void pickNoPicture(Activity activity) throws IOException {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File file = File.createTempFile("notes", ".png");
        Files.write(file.toPath(), "no picture".getBytes());
        pick(activity, Uri.fromFile(file));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not open this picture", ShadowToast.getTextOfLatestToast());
    }

    private static void pick(Activity activity, Uri picked) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    /** How many files the process holds open. */
    static int openFiles() {
        return new File("/proc/self/fd").list().length;
    }

    /** The folder the app keeps the named folder in: external storage when mounted, else its files. */
    static File folder(int name) {
        String root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().toString()
                : RuntimeEnvironment.getApplication().getFilesDir().toString();
        return new File(root, RuntimeEnvironment.getApplication().getString(name));
    }
}
