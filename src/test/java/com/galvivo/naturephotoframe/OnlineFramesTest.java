/*
 * Tests the online frame screen that the downloads screen opens: the frame list fetched over HTTP,
 * downloading a tapped frame, and the toasts shown when offline, when a listed frame has gone, or
 * when nothing answers. startServer copies chosen drawables into a temporary folder and launches
 * FrameServer as a child Java process on the port of the app's url string, so the app's own
 * requests reach loopback. The server field keeps that process so stopServer can end it after each
 * test. Results come from background threads posted to the main looper, so tests poll with
 * Screens.waitFor before asserting.
 */
package com.galvivo.naturephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.galvivo.naturephotoframe.activity.LovDownloadViewActivity;
import com.galvivo.naturephotoframe.activity.LovGallaryACCActivity;
import com.galvivo.naturephotoframe.activity.LovOnlineFrameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class OnlineFramesTest {

    /**
     * Null when a test starts no server, which stopServer checks before stopping it.
     */
    Process server;

    /** Starts stubs/FrameServer.java on the loopback port of the app's url setting. */
    File startServer(String... frames) throws Exception {
        File folder = Files.createTempDirectory("frames").toFile();
        for (String frame : frames) {
            Files.copy(Paths.get("src/main/res/drawable/" + frame), new File(folder, frame).toPath());
        }
        // The port comes from the app's url resource so the server listens exactly where the app
        // will fetch from.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url)).getPort();
        // Uses the running JVM's own java binary to run the source file directly; inheritIO sends
        // the server's output to the test log.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/FrameServer.java",
                String.valueOf(port), folder.getPath()).inheritIO().start();
        // Polls up to 300 times, 50 ms apart (about 15 s), until a connection succeeds; if none
        // does, the loop ends quietly and the test fails later at its own asserts.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException notYet) {
                Thread.sleep(50);
            }
        }
        return folder;
    }

    /**
     * Waiting for the process to exit frees the port before the next test starts a server on the
     * same one.
     */
    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    /**
     * The click must finish the downloads screen and start the online screen, which next then
     * builds from that intent.
     */
    static LovOnlineFrameActivity online() {
        LovDownloadViewActivity downloads = CollectionsTest.downloads();
        Screens.click(downloads, R.id.btn_online_frame);
        assertTrue(downloads.isFinishing());
        return Screens.next(downloads, LovOnlineFrameActivity.class);
    }

    /**
     * Reads which drawable resource created the row's picture1 image; the row must be laid out, or
     * the view holder lookup returns null.
     */
    static int badge(RecyclerView list, int position) {
        ImageView badge = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.picture1);
        return shadowOf(badge.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void offlineShowsAToast() {
        LovDownloadViewActivity downloads = CollectionsTest.downloads();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app must see itself offline, so the click only toasts and
        // starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.click(downloads, R.id.btn_online_frame);
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(downloads).getNextStartedActivity());
    }

    @Test
    public void tapDownloadsTheFrameForDownloadsAndTheGallery() throws Exception {
        // Three frames served, so the list should show three rows, each with the download badge.
        startServer("lovefmr1.png", "lovefmr2.png", "lovefmr3.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LovOnlineFrameActivity online = online();
        RecyclerView list = online.findViewById(R.id.my_recycler_view1234);
        // waitFor gives up without failing, so the assert after it is what reports a list that
        // never loaded.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.ic_file_download_white, badge(list, i));
        }

        Screens.tapRow(list, 1);
        // The test expects the saved name to be "mdidm_" plus the frame name and a trailing dot,
        // with no extension.
        File frame = new File(Screens.folder(R.string.app_name12), "mdidm_lovefmr2.");
        Screens.waitFor(() -> badge(list, 1) == R.drawable.ic_check_white);
        assertEquals(R.drawable.ic_check_white, badge(list, 1));
        // Equal sizes show the whole served file was written.
        assertEquals(Files.size(Paths.get("src/main/res/drawable/lovefmr2.png")), frame.length());

        // Back returns to downloads, whose static path list must hold the new frame first; back
        // again and the start button reach the gallery, whose list must hold it at index 10.
        online.onBackPressed();
        LovDownloadViewActivity downloads = Screens.next(online, LovDownloadViewActivity.class);
        assertEquals(frame.getAbsolutePath(), LovDownloadViewActivity.FilePathStrings.get(0));
        downloads.onBackPressed();
        HolStartActivity start = Screens.next(downloads, HolStartActivity.class);
        Screens.click(start, R.id.lvstart);
        Screens.next(start, LovGallaryACCActivity.class);
        assertEquals(frame.getAbsolutePath(), LovGallaryACCActivity.FilePathStrings.get(10));
    }

    @Test
    public void aFrameTheServerNoLongerHasShowsAToastAndStaysUndownloaded() throws Exception {
        // The folder is kept so a file can be deleted after the list loaded; the server rereads
        // the folder on each request, so the later download gets 404.
        File folder = startServer("lovefmr1.png", "lovefmr2.png");
        RecyclerView list = online().findViewById(R.id.my_recycler_view1234);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        new File(folder, "lovefmr1.png").delete();
        Screens.tapRow(list, 0);
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not download the frame"));
        assertEquals(R.drawable.ic_file_download_white, badge(list, 0));
        assertFalse(new File(Screens.folder(R.string.app_name12), "mdidm_lovefmr1.").exists());
    }

    /**
     * No server is started, so nothing listens on the port and loading the list fails; the home
     * item must then finish the screen and return to downloads.
     */
    @Test
    public void stoppedServerShowsAToastAndUpGoesBackToDownloads() throws Exception {
        LovOnlineFrameActivity online = online();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load the frames"));
        shadowOf(online).clickMenuItem(android.R.id.home);
        assertTrue(online.isFinishing());
        Screens.next(online, LovDownloadViewActivity.class);
    }
}
