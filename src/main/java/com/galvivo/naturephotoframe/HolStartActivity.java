/*
 * Home screen that routes to LovDownloadViewActivity, LovGallaryACCActivity, LovGallaryActivity,
 * the store rating page or the camera. On API 23 and up, the storage buttons check permission
 * first and request it instead of navigating when it is missing. The camera button captures a
 * photo through startActivityForResult. onActivityResult stores the resulting bitmap in the static
 * thumbnail field and then opens Hol_Photo_ImageActivity. The class also holds helpers that decode
 * image files at reduced size.
 */
package com.galvivo.naturephotoframe;

import android.Manifest;
import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvivo.naturephotoframe.activity.LovDownloadViewActivity;
import com.galvivo.naturephotoframe.activity.LovGallaryACCActivity;

import java.io.File;
import java.io.FileNotFoundException;

public class HolStartActivity extends AppCompatActivity {

    LinearLayout ic_cameralv,lvstart,ivmycreation,lvdwonload;

    /**
     * Request codes. CAMERA_PIC_REQUEST and SELECT_PHOTO are the two that onActivityResult
     * handles, and this class only ever sends the camera one.
     */
    int CAMERA_PIC_REQUEST = 100;
    int SELECT_PHOTO = 200;
    int PICK_IMAGE = 1;
    ImageView iv_rateus;
    /**
     * Static hand-off bitmap. It is assigned in onActivityResult just before
     * Hol_Photo_ImageActivity is started.
     */
    public static Bitmap thumbnail;
    public static Boolean bool =false;
    public File mFileTemp;
    ImageView mbtn,btn_fb_share,btn_google_share;
    ImageView ShareButton;
    ImageButton play;
    Uri selectedImageUri;
    int count;
    CountDownTimer timer;

    Animation animation1;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.hol_activity_start);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lvstart=findViewById(R.id.lvstart);
        ivmycreation=findViewById(R.id.ivmycreation);
        ic_cameralv=findViewById(R.id.ic_cameralv);
        iv_rateus=findViewById(R.id.iv_rateus);
        lvdwonload=findViewById(R.id.lvdwonload);
        
        lvdwonload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(HolStartActivity.this,LovDownloadViewActivity.class);
                startActivity(intent);
                // Unlike the other buttons, this one finishes the activity, so Back from the
                // download screen does not return here.
                finish();
            }
        });
        
        iv_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRatePage();
            }
        });

        lvstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only WRITE_EXTERNAL_STORAGE is checked (in both conditions). When it is granted,
                // the picker screen opens at once.
                if (Build.VERSION.SDK_INT >= 23) {
//                    Marshmallow+ Permission APIs
                    if (checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");

                        Intent intent = new Intent(HolStartActivity.this,LovGallaryACCActivity.class);
                        startActivity(intent);
                    } else {

                        Log.v("Storage", "Permission is revoked");
                        // Two back-to-back requests are sent, both with code 1. This class has no
                        // permission-result callback, so this tap launches nothing and the user
                        // must tap again after granting.
                        ActivityCompat.requestPermissions(HolStartActivity.this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1);
                        ActivityCompat.requestPermissions(HolStartActivity.this, new String[]{permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                }
                else { //permission is automatically granted on sdk<23 upon installation
                    Intent intent = new Intent(HolStartActivity.this,LovGallaryACCActivity.class);
                    startActivity(intent);
                }


            }
        });

        ivmycreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission gate as the start button, but this one opens LovGallaryActivity.
                if (Build.VERSION.SDK_INT >= 23) {
//                    Marshmallow+ Permission APIs
                    if (checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");
                        Intent intent = new Intent(HolStartActivity.this,LovGallaryActivity.class);
                        startActivity(intent);
                    } else {

                        Log.v("Storage", "Permission is revoked");
                        ActivityCompat.requestPermissions(HolStartActivity.this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1);
                        ActivityCompat.requestPermissions(HolStartActivity.this, new String[]{permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                }
                else { //permission is automatically granted on sdk<23 upon installation
                    Log.v("Storeage", "Permission is granted");
                    Intent intent = new Intent(HolStartActivity.this,LovGallaryActivity.class);
                    startActivity(intent);
                }
            }
        });

        ic_cameralv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs only the CAMERA permission. ACTION_IMAGE_CAPTURE sent
                // without an output Uri returns a small bitmap in the result's "data" extra.
                if (Build.VERSION.SDK_INT >= 23) {
//                    Marshmallow+ Permission APIs

                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);


                    } else {


                        Log.v("Storage", "Permission is revoked");
                        ActivityCompat.requestPermissions(HolStartActivity.this, new String[]{Manifest.permission.CAMERA}, 1);

                    }
                }
                else { //permission is automatically granted on sdk<23 upon installation
                    Log.v("Storeage", "Permission is granted");

                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);


                }
            }
        });

    }

    private void openRatePage() {

        // Tries the market: scheme first. If no app handles it, the ActivityNotFoundException
        // branch opens the store web page for the same package name.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity off the back stack. MULTIPLE_TASK together with
        // NEW_DOCUMENT opens it as a separate task.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);


        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {


            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +  getPackageName()));
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return early, so data is read only when the result is
        // RESULT_OK.
        if(resultCode != RESULT_OK)
        {
            return;
        }

        if (requestCode == CAMERA_PIC_REQUEST) {
            // Camera result: the thumbnail-size bitmap from the "data" extra is stored as it is,
            // without scaling.
            thumbnail = (Bitmap) data.getExtras().get("data");
            startActivity(new Intent(HolStartActivity.this,Hol_Photo_ImageActivity.class));
        }
       else if (requestCode == SELECT_PHOTO ) {
           try {
                selectedImageUri = data.getData();
                // The picked content is decoded at full size. If it is taller than 1200px, it is
                // scaled to 1200px high with the aspect kept: 3000×4000 gives a width of
                // 3000*1200/4000 = 900, so the result is 900×1200.
                thumbnail = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImageUri));

                if (thumbnail.getHeight() > 1200) {
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, thumbnail.getWidth() * 1200 / thumbnail.getHeight(), 1200, false);
                }
               // Hints a collection after the full-size decode, whose bitmap is no longer
               // referenced once the scaled copy replaces it.
               System.gc();

              startActivity(new Intent(HolStartActivity.this,Hol_Photo_ImageActivity.class));

           }
           catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Decodes a file path in two passes. The first reads only the bounds, and -1 dimensions mean
     * the file is not decodable, which returns null. The second samples by the longer side / 64:
     * 4000px gives 62, which BitmapFactory rounds down to 32, for about 125px. A side under 64px
     * gives 0, which decodes at full size.
     */
    public Bitmap getPreview(String uri) {
        File image = new File(uri);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), bounds);
        if ((bounds.outWidth == -1) || (bounds.outHeight == -1))
            return null;

        int originalSize = (bounds.outHeight > bounds.outWidth) ? bounds.outHeight
                : bounds.outWidth;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = originalSize / 64;
        return BitmapFactory.decodeFile(image.getPath(), opts);
    }


    /**
     * Resolves a MediaStore content Uri to its DATA column value through the deprecated
     * managedQuery, which ties the cursor to this activity. It reads the first row only.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }



    /**
     * Two-pass decode: bounds first, then pixels at a sample size set by height and corrected by
     * width. For 3000×4000 with 1000×1000 requested, the height gives 4, the expected width 750
     * fits, so 4 is used. For 4000×2000, the height gives 2, the width 2000 is over 1000, so
     * round(4000/1000) = 4. RGB_565 uses two bytes per pixel and has no alpha.
     */
    public static Bitmap decodeSampledBitmapFromFile(String imgPath,
                                                     int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);


        final int height = options.outHeight;
        final int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);

        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imgPath, options);
    }


    @Override
    public void onBackPressed() {

      // Back closes this screen directly.
      finish();
    }
}
