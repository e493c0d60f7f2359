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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
        return shadowOf(((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable()).getCreatedFromResId();
    }

    static Bitmap photoOf(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhoto)).getDrawable()).getBitmap();
    }

    /** What the editor's picture holds when drawn, as Save draws it: the text events. */
    static ShadowCanvas drawn(Hol_Photo_ImageActivity editor) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        editor.stickerView.draw(canvas);
        return Shadow.extract(canvas);
    }

    /** Fills in the text dialog that the editor's Text button opens, with the second font. */
    static Dialog writeText(Activity editor, String text) {
        Screens.click(editor, R.id.btnText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        Screens.idle();
        dialog.findViewById(R.id.btn_yes).performClick();
        Screens.idle();
        return dialog;
    }

    /** Opens the editor from the start screen's camera with a captured picture. */
    static Hol_Photo_ImageActivity cameraEditor(Bitmap captured) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.ic_cameralv);
        Intent camera = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(start).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", captured));
        return Screens.next(start, Hol_Photo_ImageActivity.class);
    }

    Bitmap captured;

    @Before
    public void setUp() {
        captured = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void cameraOpensTheEditorWithThePictureUnderTheFirstFrame() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        assertSame(captured, photoOf(editor));
        assertEquals(R.drawable.lovefmr1, frameOf(editor));
    }

    @Test
    public void galleryTapOpensTheEditorWithThatFrameAndPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.lvstart);
        LovGallaryACCActivity gallery = Screens.next(start, LovGallaryACCActivity.class);
        Screens.tapRow((RecyclerView) gallery.findViewById(R.id.my_recycler_view1234), 3);
        Screens.pickPhoto(gallery);
        Hol_Photo_ImageActivity editor = Screens.next(gallery, Hol_Photo_ImageActivity.class);
        assertEquals(R.drawable.lovefmr4, frameOf(editor));
        assertEquals(320, photoOf(editor).getWidth());
    }

    @Test
    public void textAddsAStickerInThePickedColourAndFont() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        Screens.click(editor, R.id.btnText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_textcolor).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        HolColorPickerDialog picker = Robolectric.buildActivity(HolColorPickerDialog.class, pick).setup().get();
        LinearLayout swatches = (LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        swatches.getChildAt(2).performClick();
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Hello");
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        Screens.idle();
        dialog.findViewById(R.id.btn_yes).performClick();
        Screens.idle();

        assertFalse(dialog.isShowing());
        ShadowCanvas canvas = drawn(editor);
        assertEquals(1, canvas.getTextHistoryCount());
        assertEquals("Hello", canvas.getDrawnTextEvent(0).text);
        assertEquals(0xFFE53935, canvas.getDrawnTextEvent(0).paint.getColor());
        assertEquals("fonts/JOKERMAN.TTF", shadowOf(canvas.getDrawnTextEvent(0).paint.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: No ad"));
    }

    @Test
    public void emptyTextIsRefusedAndABackedOutColourPickKeepsTheColour() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        String colour = editor.message;
        Screens.click(editor, R.id.btnText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_textcolor).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        HolColorPickerDialog picker = Robolectric.buildActivity(HolColorPickerDialog.class, pick).setup().get();
        picker.onBackPressed();
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(colour, editor.message);

        dialog.findViewById(R.id.btn_yes).performClick();
        Screens.idle();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, drawn(editor).getTextHistoryCount());
    }

    @Test
    public void frameListReturnsToTheEditorWithTheTappedFrameAndTheSamePhoto() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        Screens.click(editor, R.id.btnFrame);
        Lov_Photo_ListChoiceActivity frames = Screens.next(editor, Lov_Photo_ListChoiceActivity.class);
        ListView list = frames.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        Hol_Photo_ImageActivity again = Screens.next(frames, Hol_Photo_ImageActivity.class);
        assertEquals(R.drawable.lovefmr5, frameOf(again));
        assertSame(captured, photoOf(again));
    }

    @Test
    public void effectListReturnsToTheEditorWithTheTappedEffectAndTheSamePhoto() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        Screens.click(editor, R.id.btnEffect);
        Lov_Photo_EffectChoiceActivity effects = Screens.next(editor, Lov_Photo_EffectChoiceActivity.class);
        ListView list = effects.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Hol_Photo_ImageActivity again = Screens.next(effects, Hol_Photo_ImageActivity.class);
        assertEquals(R.drawable.effect3, frameOf(again));
        assertSame(captured, photoOf(again));
    }

    @Test
    public void saveWritesThePictureThatMyCreationThenLists() {
        Hol_Photo_ImageActivity editor = cameraEditor(captured);
        writeText(editor, "Saved");
        Screens.click(editor, R.id.btnSave);
        File[] saved = Screens.folder(R.string.app_name).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HolStartActivity start = Screens.start();
        Screens.click(start, R.id.ivmycreation);
        LovGallaryActivity creations = Screens.next(start, LovGallaryActivity.class);
        assertEquals(saved[0].getAbsolutePath(), LovGallaryActivity.FilePathStrings.get(0));
        assertEquals(1, ((android.widget.GridView) creations.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
