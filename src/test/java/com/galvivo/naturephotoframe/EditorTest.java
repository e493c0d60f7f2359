/*
 * Tests the photo editor Hol_Photo_ImageActivity under Robolectric, reached from the start
 * screen's camera and from the gallery. Static helpers open the editor, its text dialog, the
 * colour picker and the frame and effect lists, and they read back what the editor shows: frameOf
 * gives the frame's resource id, photoOf the photo bitmap, and drawn the text that the sticker
 * view draws. The tests check which frame and photo each path shows, that text stickers take the
 * picked colour and font, that empty text is refused, and that Save writes a file that My creation
 * then lists.
 */
package com.galvivo.naturephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.galvivo.naturephotoframe.activity.LovGallaryACCActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static int frameOf(Activity editor) {
        // Works only for frames set by resource id. Frames decoded from files have none, so those
        // tests check the bitmap width instead.
        return shadowOf(((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable()).getCreatedFromResId();
    }

    static Bitmap photoOf(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhoto)).getDrawable()).getBitmap();
    }

    /** What the editor's picture holds when drawn, as Save draws it: the text events. */
    static ShadowCanvas drawn(Hol_Photo_ImageActivity editor) {
        // The canvas size doesn't matter, because the ShadowCanvas records each drawText call
        // wherever it lands.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        editor.stickerView.draw(canvas);
        return Shadow.extract(canvas);
    }

    /** Types the text into the dialog, picks the second font and confirms. */
    static void confirmText(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        // Idling lets the spinner's selection reach the dialog before Yes reads it.
        Screens.idle();
        dialog.findViewById(R.id.btn_yes).performClick();
        Screens.idle();
    }

    /** Opens the editor's text dialog, as its Text button does. */
    static Dialog openText(Activity editor) {
        Screens.click(editor, R.id.btnText);
        // Returns the dialog that the Text button has just shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the colour picker from the text dialog, lets the user act on it, and hands its answer back. */
    static void pickColour(Activity editor, Dialog dialog, java.util.function.Consumer<HolColorPickerDialog> user) {
        dialog.findViewById(R.id.tv_textcolor).performClick();
        // The picker is started for a result. Its intent is reused below, so the answer comes back
        // under the same request code.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        HolColorPickerDialog picker = Robolectric.buildActivity(HolColorPickerDialog.class, pick).setup().get();
        user.accept(picker);
        // receiveResult calls the editor's onActivityResult with the picker's result code and
        // intent. After Back these are RESULT_CANCELED and no intent, so textColor is left as it
        // was.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps an item of the list that the editor's button opens, and returns the editor it brings back. */
    static Hol_Photo_ImageActivity choose(Activity editor, int button, Class<? extends Activity> type, int count, int item) {
        Screens.click(editor, button);
        // The list screen is the activity that the editor's button started, and the count checks
        // how many frames or effects it lists.
        ListView list = Screens.next(editor, type).findViewById(R.id.list);
        assertEquals(count, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        // The tap starts a new editor from the list screen, and that new editor, not the old one,
        // is returned.
        return Screens.next((Activity) list.getContext(), Hol_Photo_ImageActivity.class);
    }

    /** Opens the editor from the start screen's camera with a captured picture. */
    static Hol_Photo_ImageActivity cameraEditor(Bitmap captured) {
        // The camera button needs the CAMERA permission before it starts the capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.ic_cameralv);
        Intent camera = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture comes back as the "data" extra of a RESULT_OK intent, the extra that
        // ACTION_IMAGE_CAPTURE uses for its thumbnail.
        shadowOf(start).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", captured));
        return Screens.next(start, Hol_Photo_ImageActivity.class);
    }

    Bitmap captured;

    @Before
    public void setUp() {
        // 64 by 48, so it differs from the 320-wide picture that the gallery paths load.
        captured = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void cameraOpensTheEditorWithThePictureUnderTheFirstFrame() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        assertSame(captured, photoOf(editor));
        // The camera path shows the first built-in frame, Frame[0].
        assertEquals(R.drawable.lovefmr1, frameOf(editor));
    }

    @Test
    public void galleryListsTheBuiltInThenTheDownloadedFramesAndATapOpensTheEditor() throws Exception {
        File downloaded = CollectionsTest.putFrames(R.string.app_name12, "mdidm_a.")[0];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.lvstart);
        LovGallaryACCActivity gallery = Screens.next(start, LovGallaryACCActivity.class);
        RecyclerView list = gallery.findViewById(R.id.my_recycler_view1234);
        // Ten built-in frames are followed by the one downloaded file, which is row 10.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(downloaded.getAbsolutePath(), LovGallaryACCActivity.FilePathStrings.get(10));
        RecyclerView.ViewHolder cell = list.getAdapter().createViewHolder(list, 0);
        int open = Screens.openFiles();
        for (int i = 0; i < 50; i++) {
            list.getAdapter().bindViewHolder(cell, 10);
        }
        assertTrue(Screens.openFiles() - open < 10);
        // The first tap on row 3 is backed out with no picture. The second, with a photo, opens
        // the editor with Frame[3], lovefmr4.
        Screens.tapRow(list, 3);
        Screens.pickNoPicture(gallery);
        Screens.tapRow(list, 3);
        Screens.pickPhoto(gallery);
        Hol_Photo_ImageActivity editor = Screens.next(gallery, Hol_Photo_ImageActivity.class);
        assertEquals(R.drawable.lovefmr4, frameOf(editor));
        assertEquals(320, photoOf(editor).getWidth());

        Screens.tapRow(list, 10);
        Screens.pickPhoto(gallery);
        editor = Screens.next(gallery, Hol_Photo_ImageActivity.class);
        // A downloaded frame reaches the editor as its path in frameonly, which showFrame decodes
        // from the file; the copy of lovefmr2 is 240 wide.
        assertEquals(downloaded.getAbsolutePath(), editor.getIntent().getStringExtra("frameonly"));
        assertEquals(240, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable()).getBitmap().getWidth());
        assertEquals(320, photoOf(editor).getWidth());
    }

    @Test
    public void textAddsAStickerInThePickedColourAndFont() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        Dialog dialog = openText(editor);
        // Clicks child 2 of the swatch row, COLORS[2] "#E53935". parseColor makes that colour
        // opaque, hence 0xFFE53935 below.
        pickColour(editor, dialog, picker -> ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick());
        confirmText(dialog, "Hello");

        assertFalse(dialog.isShowing());
        ShadowCanvas canvas = drawn(editor);
        assertEquals(1, canvas.getTextHistoryCount());
        assertEquals("Hello", canvas.getDrawnTextEvent(0).text);
        assertEquals(0xFFE53935, canvas.getDrawnTextEvent(0).paint.getColor());
        // The second spinner entry loads its typeface from this assets path.
        assertEquals("fonts/JOKERMAN.TTF", shadowOf(canvas.getDrawnTextEvent(0).paint.getTypeface()).getFontDescription().getFamilyName());
        // The test also expects the latest toast to begin with this text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: No ad"));
    }

    @Test
    public void emptyTextIsRefusedAndABackedOutColourPickKeepsTheColour() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        String colour = editor.textColor;
        Dialog dialog = openText(editor);
        // Back sets no result, so the editor's colour must not change.
        pickColour(editor, dialog, HolColorPickerDialog::onBackPressed);
        assertEquals(colour, editor.textColor);

        // Yes with the edit text left empty must show a toast, keep the dialog open and add no
        // sticker.
        dialog.findViewById(R.id.btn_yes).performClick();
        Screens.idle();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, drawn(editor).getTextHistoryCount());
    }

    @Test
    public void frameListReturnsToTheEditorWithTheTappedFrameAndTheSamePhoto() {
        // The frame list has 10 entries, and item 4 shows lovefmr5. The static photo carries over
        // unchanged to the new editor.
        Hol_Photo_ImageActivity again = choose(cameraEditor(captured), R.id.btnFrame, Lov_Photo_ListChoiceActivity.class, 10, 4);
        assertEquals(R.drawable.lovefmr5, frameOf(again));
        assertSame(captured, photoOf(again));
    }

    @Test
    public void effectListReturnsToTheEditorWithTheTappedEffectAndTheSamePhoto() {
        // The effect list has 3 entries, and item 2 shows effect3 over the same photo.
        Hol_Photo_ImageActivity again = choose(cameraEditor(captured), R.id.btnEffect, Lov_Photo_EffectChoiceActivity.class, 3, 2);
        assertEquals(R.drawable.effect3, frameOf(again));
        assertSame(captured, photoOf(again));
    }

    @Test
    public void saveWritesThePictureThatMyCreationThenLists() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        confirmText(openText(editor), "Saved");
        Screens.click(editor, R.id.btnSave);
        // Save must write exactly one non-empty file into the app_name folder.
        File[] saved = Screens.folder(R.string.app_name).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.ivmycreation);
        LovGallaryActivity creations = Screens.next(start, LovGallaryActivity.class);
        // My creation lists that same file, first and only.
        assertEquals(saved[0].getAbsolutePath(), LovGallaryActivity.FilePathStrings.get(0));
        assertEquals(1, ((android.widget.GridView) creations.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
