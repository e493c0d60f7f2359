/*
 * Shows a horizontal strip of frame thumbnails, and a tap stores that frame's index in the static
 * pos and asks another app for an image. onActivityResult decodes the returned picture into the
 * static thumbnail and caps its height. It then opens Hol_Photo_ImageActivity with the frame index
 * as "pos" and 1 as "poss". A camera result takes the same route but always sends pos 0. Because
 * pos and thumbnail are static, each new pick overwrites the previous one, and they hold across
 * the trip to the picker.
 */
package com.galvivo.naturephotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvivo.naturephotoframe.Adapter.LovRecyclerViewGridAdapter;
import com.galvivo.naturephotoframe.ssconstants.HolPhoto_AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class LovGallaryACActivity extends AppCompatActivity {

    /**
     * Index of the last tapped frame in the strip. It is public static, so it survives the round
     * trip to the picker and any class can read it.
     */
    public static int pos;
    public static int[] resImage;
    public static int[] resImage1;
    public static Boolean bool = false;
    /**
     * The last picked or captured picture, after any downscaling. It is replaced only on a
     * successful result.
     */
    public static Bitmap thumbnail;

    public File mFileTemp;
    Uri selectedImageUri;
    int count;
    int CAMERA_PIC_REQUEST = 100, SELECT_PHOTO = 200,PICK_IMAGE=1;
    LovRecyclerViewGridAdapter mAdapter;
    LinearLayoutManager layoutManager;

    ImageButton play;
    CountDownTimer timer;
    ImageView mbtn;
    Animation animation1;
    ImageView ShareButton;
    LinearLayout camera,gallery,more,share;

 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol_activity_gallary_ac);

        // An empty builder yields a VM policy with no checks at all, and it replaces whatever
        // policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Both frame arrays go into public static fields, and the strip below is filled from
        // resImage1.
        resImage = HolPhoto_AppConstants.Frame;
        resImage1 = HolPhoto_AppConstants.Frame1;


        layoutManager = new LinearLayoutManager(LovGallaryACActivity.this, LinearLayoutManager.HORIZONTAL, false);

        RecyclerView rv;
        rv = findViewById(R.id.my_recycler_view1234);


        rv.setLayoutManager(layoutManager);
        mAdapter = new LovRecyclerViewGridAdapter(LovGallaryACActivity.this, resImage1);
        rv.setAdapter(mAdapter);
        rv.addOnItemTouchListener(new HolRecyclerItemClickListener(LovGallaryACActivity.this, new HolRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                pos = position;
                // setAction two lines down replaces the capture action. The request therefore goes
                // out as ACTION_GET_CONTENT for any image type, and its result comes back under
                // SELECT_PHOTO.
                Intent photoPickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(photoPickerIntent, SELECT_PHOTO);
            }



        }));


        layoutManager = new LinearLayoutManager(this) {


            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(LovGallaryACActivity.this) {

                    private static final float SPEED = 300f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // LinearSmoothScroller reads this as milliseconds per pixel. At 480 dpi it
                        // is 300/480 = 0.625 ms, so denser screens take about the same time per
                        // physical inch.
                        return SPEED / displayMetrics.densityDpi;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves thumbnail and pos as they were.
        if (resultCode == RESULT_OK) {

            if (requestCode == CAMERA_PIC_REQUEST) {
                // A camera result carries its picture in the "data" extra. The frame index sent is
                // fixed at 0, whatever frame was tapped.
                thumbnail = (Bitmap) data.getExtras().get("data");

                Intent i = new Intent(LovGallaryACActivity.this, Hol_Photo_ImageActivity.class);
                i.putExtra("pos", 0);
                i.putExtra("poss", 1);
                startActivity(i);
            } else if (requestCode == SELECT_PHOTO) {
                try {
                    selectedImageUri = data.getData();

                    InputStream imageStream = getContentResolver().openInputStream(
                            selectedImageUri);
                    thumbnail = BitmapFactory.decodeStream(imageStream);
                    // The stream is closed before the null check, so an undecodable Uri does not
                    // leave it open.
                    imageStream.close();
                    if (thumbnail == null) {
                        throw new IOException("Not a picture: " + selectedImageUri);
                    }

                    // Limit the picked image to a height of 1200px, keeping its aspect ratio
                    if (thumbnail.getHeight() > 1200) {
                        // Integer math here: a 3000x2400 picture gives 3000*1200/2400 = 1500, so
                        // it becomes 1500x1200. The division drops any fraction.
                        int width = (thumbnail.getWidth() * 1200) / thumbnail.getHeight();
                        thumbnail = Bitmap.createScaledBitmap(thumbnail, width, 1200, false);
                        }

                    // This only hints to the VM to collect garbage, such as an unscaled original
                    // bitmap. Nothing below depends on it.
                    System.gc();
                    Intent i = new Intent(LovGallaryACActivity.this, Hol_Photo_ImageActivity.class);
                    i.putExtra("pos", pos);
                    i.putExtra("poss", 1);
                    startActivity(i);
                }

                catch(IOException e)
                 {
                    // If the Uri cannot be opened or holds no picture, a toast says so and no
                    // screen is opened.
                    e.printStackTrace();
                    Toast.makeText(this, "Could not open this picture", Toast.LENGTH_LONG).show();

                }


            }
        }
    }
}
