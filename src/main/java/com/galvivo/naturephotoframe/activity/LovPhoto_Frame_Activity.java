package com.galvivo.naturephotoframe.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.galvivo.naturephotoframe.Hol_Photo_ImageActivity;

/**
 * The editor for a downloaded frame: the frame is the file in the "filepath" extra, the photo the
 * one picked on the downloads screen, and Text goes through LovCustomDialogClass1.
 */
public class LovPhoto_Frame_Activity extends Hol_Photo_ImageActivity {

    @Override
    protected Bitmap pickedPhoto() {
        return LovDownloadViewActivity.thumbnail;
    }

    @Override
    protected void showFrame(ImageView frame) {
        frame.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filepath")));
    }

    @Override
    protected void showTextDialog() {
        new LovCustomDialogClass1(this, 1).show();
    }
}
