/*
 * Shows ten built-in love frames, followed by any files in the app's download folder, in a
 * two-column recycler grid. FilePathStrings holds the frame drawable ids as decimal strings first,
 * then the absolute paths of downloaded files; FileNameStrings holds names for the downloads only.
 * Tapping an item stores its index in the static pos field and opens an image picker. The result
 * is decoded, capped at 1200 px height, kept in the static thumbnail and sent to the photo editor
 * along with that item's entry.
 */
package com.galvivo.naturephotoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvivo.naturephotoframe.Adapter.LovMyRecyclerViewAdapterrrr;
import com.galvivo.naturephotoframe.HolRecyclerItemClickListener;
import com.galvivo.naturephotoframe.Hol_Photo_ImageActivity;
import com.galvivo.naturephotoframe.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LovGallaryACCActivity extends AppCompatActivity {

    public static List<String> FileNameStrings;
    /**
     * Entries 0 to 9 are resource ids as strings and later entries are file paths. Because
     * FileNameStrings skips the built-in frames, the name for path index i (where i is 10 or more)
     * sits at index i - 10.
     */
    public static List<String> FilePathStrings;
    String directoryName;
    ImageView ShareButton;
    GridLayoutManager layoutManager;
    LinearLayout camera, gallery, more, share;
    File[] listFile;
    public File mFileTemp;
    ImageView mbtn;
    Uri selectedImageUri;
    public static Bitmap thumbnail;
    /**
     * Request codes checked in onActivityResult; item taps use SELECT_PHOTO.
     */
    int CAMERA_PIC_REQUEST = 100;
    int SELECT_PHOTO = 200;
    int PICK_IMAGE = 1;
    LovMyRecyclerViewAdapterrrr adapter;
    /**
     * Index of the last tapped item, shared with onActivityResult through this static field.
     */
    public static int pos = 0;
    public static int[] resImage;
    public static int[] resImage1;
    public static Boolean bool = false;
    int count;

    Animation animation1;
    CountDownTimer timer;

    ImageButton play;

    /**
     * Ten built-in frame drawables; their order fixes the first ten grid positions and the values
     * stored in FilePathStrings.
     */
    public int[] Frame = new int[]{R.drawable.lovefmr1, R.drawable.lovefmr2, R.drawable.lovefmr3,
            R.drawable.lovefmr4, R.drawable.lovefmr5, R.drawable.lovefmr6, R.drawable.lovefmr7,
            R.drawable.lovefmr8, R.drawable.lovefmr9, R.drawable.lovefmr10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol_activity_gallary_ac);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        directoryName = getString(R.string.app_name12);

        // Both fields are assigned references to the static arrays in HolPhoto_AppConstants.
        resImage = com.galvivo.naturephotoframe.ssconstants.HolPhoto_AppConstants.Frame;
        resImage1 = com.galvivo.naturephotoframe.ssconstants.HolPhoto_AppConstants.Frame1;

        layoutManager = new GridLayoutManager(LovGallaryACCActivity.this, 2);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view1234);
        recyclerView.setLayoutManager(layoutManager);

        try {

            FilePathStrings = new ArrayList<>();
            FileNameStrings = new ArrayList<>();

            for (int i = 0; i < Frame.length; i++) {
                // String.valueOf stores each drawable id as decimal text, so ids and file paths
                // can share one String list.
                FilePathStrings.add(String.valueOf(Frame[i]));
            }

            // The count argument is Frame.length, computed before any downloaded files are
            // appended.
            adapter = new LovMyRecyclerViewAdapterrrr(LovGallaryACCActivity.this, FilePathStrings, FileNameStrings, Frame.length);
            recyclerView.setAdapter(adapter);

            recyclerView.addOnItemTouchListener(new HolRecyclerItemClickListener(this, new HolRecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position1) {
                    pos = position1;


                    // setAction replaces ACTION_IMAGE_CAPTURE, so this launches an image picker
                    // rather than the camera.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, SELECT_PHOTO);
                }
            }));


            String sdcard;
            if (isSdPresent()) {
                sdcard = Environment.getExternalStorageDirectory().toString();
            } else {
                sdcard = this.getFilesDir().toString();
            }

            File filedir = new File(sdcard, directoryName);
            // When the download folder is missing, the grid shows only the built-in frames.
            if (filedir.isDirectory()) {
                listFile = filedir.listFiles();
                if (listFile == null) {
                    Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();

                } else {

                    try {
                        for (int i = 0; i < listFile.length; i++) {
                            FilePathStrings.add(listFile[i].getAbsolutePath());
                            FileNameStrings.add(listFile[i].getName());
                        }
                        // Tells the adapter its data changed once the downloads have been
                        // appended.
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        Log.d("GallaryFragment", "Null Pointer Exception");

                    }
                }
            }


        } catch (Exception e) {
            // Any other failure while building the list is only printed, and the grid keeps
            // whatever was added before it.
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == CAMERA_PIC_REQUEST) {

            // The camera branch expects a Bitmap thumbnail in the extras under data and opens the
            // editor at frame 0.
            thumbnail = (Bitmap) data.getExtras().get("data");

            Intent i = new Intent(LovGallaryACCActivity.this, Hol_Photo_ImageActivity.class);
            i.putExtra("pos", 0);
            i.putExtra("poss", 1);
            startActivity(i);

        } else if (requestCode == SELECT_PHOTO) {
            try {
                selectedImageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(selectedImageUri);
                thumbnail = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                if (thumbnail == null) {
                    throw new IOException("Not a picture: " + selectedImageUri);
                }
                // Caps the height at 1200 while keeping the ratio: 1500 x 2400 becomes 1500 * 1200
                // / 2400 = 750 wide, giving 750 x 1200.
                if (thumbnail.getHeight() > 1200) {
                    int width = thumbnail.getWidth() * 1200 / thumbnail.getHeight();
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, width, 1200, false);
                }
                System.gc();
                Intent i = new Intent(LovGallaryACCActivity.this, Hol_Photo_ImageActivity.class);
                i.putExtra("pos", pos);
                // frameonly is a drawable id string for the first ten positions and an absolute
                // file path after them; the picture itself goes through the static thumbnail
                // field.
                i.putExtra("frameonly", FilePathStrings.get(pos));
                i.putExtra("poss", 1);
                startActivity(i);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not open this picture", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * returns true if external storage is mounted
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


}
