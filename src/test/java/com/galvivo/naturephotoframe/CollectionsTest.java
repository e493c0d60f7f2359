/*
 * Tests the My creation screen (LovGallaryActivity) and the downloads screen
 * (LovDownloadViewActivity) under Robolectric. Each test fills a folder with copies of built-in
 * frame images through putFrames and opens the screen from the start screen. It then drives the
 * share and delete buttons of the grid cells and checks the files, the row counts and which screen
 * comes next. One test also goes from a downloaded frame into its editor, adds text and saves.
 */
package com.galvivo.naturephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.galvivo.naturephotoframe.activity.LovCustomDialogClass1;
import com.galvivo.naturephotoframe.activity.LovDownloadViewActivity;
import com.galvivo.naturephotoframe.activity.LovPhoto_Frame_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** My creation and Downloads: the two folders the app lists. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * Copies lovefmr2.png, lovefmr3.png and so on into the folder of the given string resource
     * under the given names, so that each file is a real image; the tests expect the first one to
     * decode 240 pixels wide. Returns the files in the order of the names.
     */
    static File[] putFrames(int folder, String... names) throws Exception {
        File dir = Screens.folder(folder);
        dir.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            Files.copy(Paths.get("src/main/res/drawable/lovefmr" + (i + 2) + ".png"), files[i].toPath());
        }
        return files;
    }

    static void clickCell(Activity screen, int position, int button) {
        GridView grid = screen.findViewById(R.id.gridview);
        // Builds a fresh cell with getView and clicks the button in it, so the click works only
        // through listeners that getView itself attaches. Idle then runs whatever the click
        // posted.
        grid.getAdapter().getView(position, null, grid).findViewById(button).performClick();
        Screens.idle();
    }

    static LovDownloadViewActivity downloads() {
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.lvdwonload);
        // Opening downloads must finish the start screen.
        assertTrue(start.isFinishing());
        return Screens.next(start, LovDownloadViewActivity.class);
    }

    @Before
    public void setUp() {
        // Granted before each test so that the screens can list and write external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void myCreationSharesAndDeletesUntilTheLastClosesIt() throws Exception {
        putFrames(R.string.app_name, "a.jpg", "b.jpg");
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.ivmycreation);
        LovGallaryActivity creations = Screens.next(start, LovGallaryActivity.class);
        assertEquals(2, ((GridView) creations.findViewById(R.id.gridview)).getAdapter().getCount());

        String first = LovGallaryActivity.FilePathStrings.get(0);
        clickCell(creations, 0, R.id.lvshare);
        // The started intent wraps the ACTION_SEND as its EXTRA_INTENT. The inner intent must
        // carry the file Uri of the first listed path.
        Intent share = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(first)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        clickCell(creations, 0, R.id.lvdelete);
        assertFalse(new File(first).exists());
        assertEquals(1, ((GridView) creations.findViewById(R.id.gridview)).getAdapter().getCount());
        // With one file left the screen stays open; deleting the last file finishes it.
        assertFalse(creations.isFinishing());
        clickCell(creations, 0, R.id.lvdelete);
        assertTrue(creations.isFinishing());
    }

    @Test
    public void emptyFoldersShowTheNoDataText() {
        // Both folders exist but are empty, so each screen must show tvnodata and hide the grid.
        Screens.folder(R.string.app_name).mkdirs();
        Screens.folder(R.string.app_name12).mkdirs();
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.ivmycreation);
        LovGallaryActivity creations = Screens.next(start, LovGallaryActivity.class);
        assertEquals(View.VISIBLE, creations.findViewById(R.id.tvnodata).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.gridview).getVisibility());

        LovDownloadViewActivity downloads = downloads();
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.tvnodata).getVisibility());
        assertEquals(View.GONE, downloads.findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void downloadsDeletesUntilTheLastGoesBackToStart() throws Exception {
        putFrames(R.string.app_name12, "mdidm_a.", "mdidm_b.");
        LovDownloadViewActivity downloads = downloads();
        assertEquals(2, ((GridView) downloads.findViewById(R.id.gridview)).getAdapter().getCount());

        GridView grid = downloads.findViewById(R.id.gridview);
        int open = Screens.openFiles();
        // Fifty binds of the same cell must open fewer than ten files, so building a cell must not
        // leave a file handle open each time.
        for (int i = 0; i < 50; i++) {
            grid.getAdapter().getView(0, null, grid);
        }
        assertTrue(Screens.openFiles() - open < 10);

        String first = LovDownloadViewActivity.FilePathStrings.get(0);
        clickCell(downloads, 0, R.id.lvdelete);
        assertFalse(new File(first).exists());
        assertFalse(downloads.isFinishing());
        clickCell(downloads, 0, R.id.lvdelete);
        assertTrue(downloads.isFinishing());
        // Deleting the last download returns to the start screen.
        Screens.next(downloads, HolStartActivity.class);
    }

    @Test
    public void backAndUpFromDownloadsGoToStart() {
        LovDownloadViewActivity downloads = downloads();
        downloads.onBackPressed();
        assertTrue(downloads.isFinishing());
        Screens.next(downloads, HolStartActivity.class);

        // Up is checked on a fresh downloads screen, since the first one has already finished.
        downloads = downloads();
        shadowOf(downloads).clickMenuItem(android.R.id.home);
        assertTrue(downloads.isFinishing());
        Screens.next(downloads, HolStartActivity.class);
    }

    @Test
    public void downloadedFrameOpensItsEditorTakesTextAndSaves() throws Exception {
        File frame = putFrames(R.string.app_name12, "mdidm_a.")[0];
        LovDownloadViewActivity downloads = downloads();
        GridView grid = downloads.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The first tap is backed out with no picture picked; the second tap, with a photo, opens
        // the editor.
        Screens.pickNoPicture(downloads);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Screens.pickPhoto(downloads);
        LovPhoto_Frame_Activity editor = Screens.next(downloads, LovPhoto_Frame_Activity.class);
        assertEquals(frame.getPath(), editor.getIntent().getStringExtra("filepath"));
        // The frame comes from the copied file, not from a resource, so its bitmap width is
        // checked instead of a resource id.
        assertEquals(240, ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) editor.findViewById(R.id.ivFrame)).getDrawable()).getBitmap().getWidth());
        assertEquals(320, EditorTest.photoOf(editor).getWidth());

        Dialog dialog = EditorTest.openText(editor);
        // The downloaded-frame editor opens LovCustomDialogClass1 for text.
        assertTrue(dialog instanceof LovCustomDialogClass1);
        EditorTest.confirmText(dialog, "Hi");
        assertEquals("Hi", EditorTest.drawn(editor).getDrawnTextEvent(0).text);
        Screens.click(editor, R.id.btnSave);
        assertEquals(1, Screens.folder(R.string.app_name).listFiles().length);
    }
}
