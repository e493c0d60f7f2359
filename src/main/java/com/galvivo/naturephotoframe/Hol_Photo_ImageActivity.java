package com.galvivo.naturephotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvivo.naturephotoframe.activity.LovGallaryACCActivity;
import com.galvivo.naturephotoframe.ssconstants.HolPhoto_AppConstants;
import com.galvivo.naturephotoframe.sssessions.HolPhoto_Session;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo editor: the photo of the screen that opened it, the frame over it and text stickers over
 * both. Text adds a sticker, Frame and Effect change the overlay, Save writes the picture into
 * the My-creation folder that LovGallaryActivity lists.
 */
public class Hol_Photo_ImageActivity extends AppCompatActivity implements View.OnClickListener {

    private static Hol_Photo_ImageActivity tiger_photo_imageActivity;
    /**
     * The photo shown. It stays when the frame or effect list opens the editor anew.
     */
    private static Bitmap photo;
    public StickerView stickerView;
    /**
     * Colour of the next text sticker as #RRGGBB, set by HolColorPickerDialog.
     */
    public String textColor = "#000000";

    public static Hol_Photo_ImageActivity getTiger_photo_imageActivity() {
        return tiger_photo_imageActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol_photo_image_activity);
        tiger_photo_imageActivity = this;

        stickerView = findViewById(R.id.stickerView);
        if (!getIntent().hasExtra("SELECTIMAGE")) {
            photo = pickedPhoto();
        }
        ((ImageView) findViewById(R.id.ivPhoto)).setImageBitmap(photo);
        showFrame(findViewById(R.id.ivFrame));

        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnFrame).setOnClickListener(this);
        findViewById(R.id.btnEffect).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    /**
     * The picture that the opening screen left in its static thumbnail.
     */
    protected Bitmap pickedPhoto() {
        if (getIntent().hasExtra("frameonly")) {
            return LovGallaryACCActivity.thumbnail;
        } else if (getIntent().hasExtra("pos")) {
            return LovGallaryACActivity.thumbnail;
        }
        return HolStartActivity.thumbnail;
    }

    /**
     * SELECTIMAGE at the session's position, else frameonly (a drawable id as digits or a file
     * path), else the built-in frame at pos.
     */
    protected void showFrame(ImageView frame) {
        int[] selectImage = getIntent().getIntArrayExtra("SELECTIMAGE");
        String frameonly = getIntent().getStringExtra("frameonly");
        if (selectImage != null) {
            frame.setImageResource(selectImage[HolPhoto_Session.getInstance().getImagePosition()]);
        } else if (frameonly == null) {
            frame.setImageResource(HolPhoto_AppConstants.Frame[getIntent().getIntExtra("pos", 0)]);
        } else if (TextUtils.isDigitsOnly(frameonly)) {
            frame.setImageResource(Integer.parseInt(frameonly));
        } else {
            frame.setImageBitmap(BitmapFactory.decodeFile(frameonly));
        }
    }

    protected void showTextDialog() {
        new LovCustomDialogClass(this, 1).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnText:
                showTextDialog();
                break;
            case R.id.btnFrame:
                startActivity(new Intent(this, Lov_Photo_ListChoiceActivity.class));
                break;
            case R.id.btnEffect:
                startActivity(new Intent(this, Lov_Photo_EffectChoiceActivity.class));
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    private void save() {
        Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(bitmap));

        String root = LovGallaryActivity.isSdPresent() ? Environment.getExternalStorageDirectory().toString() : getFilesDir().toString();
        File dir = new File(root, getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the text dialog's colour pick.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            textColor = data.getStringExtra("color");
        }
    }
}
