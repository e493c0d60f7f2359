/*
 * Lists the files in the app's download folder as a two-column grid. The folder is named from a
 * string resource and sits under the external storage root, or under the internal files dir when
 * storage is not mounted. Tapping a tile stores its index in the static position field and opens
 * an image picker. The picked picture is decoded, capped at 1200 px height and kept in the static
 * thumbnail, then the frame editor is opened with the tapped file's path. A button, or a reported
 * connectivity change, opens the online frame list when connected.
 */
package com.galvivo.naturephotoframe.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvivo.naturephotoframe.Adapter.LovViewGallaryHairStyleAdapterrr;
import com.galvivo.naturephotoframe.HolStartActivity;
import com.galvivo.naturephotoframe.Hol_Photo_ImageActivity;
import com.galvivo.naturephotoframe.R;
import com.galvivo.naturephotoframe.utility.ConnectivityReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LovDownloadViewActivity extends AppCompatActivity
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    private static String directoryName;
    /**
     * Parallel to FileNameStrings: index i in both lists refers to the same file.
     */
    public static List<String> FilePathStrings;
    public static List<String> FileNameStrings;
    public static LovViewGallaryHairStyleAdapterrr adapter;
    GridView grid;
    Uri selectedImageUri;
    public static Bitmap thumbnail;
    /**
     * Index of the last tapped tile; onActivityResult uses it to pick the frame file path.
     */
    public static int position = 0;
    public TextView tvnodata;
    public static LovDownloadViewActivity downloadViewActivity;
    private File[] listFile;
    Button btn_online_frame;


    /**
     * Returns the instance stored by the latest onCreate, or null if no onCreate has run yet.
     */
    public static LovDownloadViewActivity getDownloadViewActivity() {
        return downloadViewActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol_activity_download_view12);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        downloadViewActivity = this;
        directoryName = getString(R.string.app_name12);

        tvnodata = findViewById(R.id.tvnodata);
        btn_online_frame = findViewById(R.id.btn_online_frame);
        grid = findViewById(R.id.gridview);
        initAllControls();

        btn_online_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isConnected = ConnectivityReceiver.isConnected();
                openOnlineFrames(isConnected);

            }
        });

    }

    private void initAllControls() {

        String sdcard;
        if (isSdPresent()) {
            sdcard = Environment.getExternalStorageDirectory().toString();
        } else {
            sdcard = this.getFilesDir().toString();
        }

        // If this path is not a directory, nothing below runs, and the grid and no-data views keep
        // the visibility set in the layout.
        File filedir = new File(sdcard, directoryName);
        if (filedir.isDirectory()) {
            listFile = filedir.listFiles();
            // listFiles returns null on an I/O error, and that case is shown as the no-download
            // state.
            if (listFile == null) {
                Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                tvnodata.setVisibility(View.VISIBLE);
                grid.setVisibility(View.GONE);
            } else {

                try {
                    FilePathStrings = new ArrayList<>();
                    FileNameStrings = new ArrayList<>();

                    for (int i = 0; i < listFile.length; i++) {
                        FilePathStrings.add(listFile[i].getAbsolutePath());
                        FileNameStrings.add(listFile[i].getName());
                    }
                    adapter = new LovViewGallaryHairStyleAdapterrr(this, FilePathStrings, FileNameStrings);
                    grid.setAdapter(adapter);
                    tvnodata.setVisibility(View.GONE);

                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position1, long id) {
                            position = position1;
                            // setAction on the next line replaces ACTION_IMAGE_CAPTURE, so this
                            // opens a content picker for any image type rather than the camera.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 200);
                        }
                    });

                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        calculateNoOfColumns(getApplicationContext());
                        grid.setNumColumns(2);
                    } else {
                        calculateNoOfColumnsLandscape(getApplicationContext());
                        grid.setNumColumns(2);
                    }

                    // A folder that exists but is empty yields empty lists and shows the no-data
                    // text instead of the grid.
                    if (FileNameStrings.isEmpty()) {
                        tvnodata.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);
                    } else {
                        tvnodata.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                    Log.d("GallaryFragment", "Null Pointer Exception");
                    tvnodata.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Counts how many 156 dp columns fit the screen width, truncating the result: 1080 px at
     * density 3.0 is 360 dp, and 360 / 156 = 2.3 gives 2.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 156;
        return (int) (dpWidth / scalingFactor);
    }

    /**
     * Same calculation with 166 dp columns: 1920 px at density 3.0 is 640 dp, and 640 / 166 = 3.86
     * gives 3.
     */
    public static int calculateNoOfColumnsLandscape(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 166;
        return (int) (dpWidth / scalingFactor);
    }

    /**
     * returns true if external storage is mounted
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void shareIt(String sharePath) {

        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        File shareFile = new File(sharePath);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    /**
     * Goes to HolStartActivity rather than only popping the back stack; super runs first, then
     * finish closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(LovDownloadViewActivity.this, HolStartActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            startActivity(new Intent(LovDownloadViewActivity.this, HolStartActivity.class));
            finish();
        }

        // Every menu item is reported as handled, not only Home.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture returns here, so data is read only on success.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 100) {

            // Request 100 expects a camera thumbnail Bitmap in the extras under the key data.
            thumbnail = (Bitmap) data.getExtras().get("data");

            Intent i = new Intent(LovDownloadViewActivity.this, Hol_Photo_ImageActivity.class);
            i.putExtra("pos", 0);
            i.putExtra("poss", 1);
            startActivity(i);

        } else if (requestCode == 200) {
            try {
                selectedImageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(selectedImageUri);
                thumbnail = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // decodeStream returns null for non-image data; throwing here sends that case to
                // the catch and its toast.
                if (thumbnail == null) {
                    throw new IOException("Not a picture: " + selectedImageUri);
                }
                // Scales down to a height of 1200 while keeping the aspect ratio, using integer
                // math: 3000 x 4000 gives width 3000 * 1200 / 4000 = 900, so the result is 900 x
                // 1200. Shorter images are kept as they are.
                if (thumbnail.getHeight() > 1200) {
                    int width = thumbnail.getWidth() * 1200 / thumbnail.getHeight();
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, width, 1200, false);
                }
                // This is only a hint to the garbage collector; collection is not guaranteed.
                System.gc();
                Intent i = new Intent(LovDownloadViewActivity.this, LovPhoto_Frame_Activity.class);
                i.putExtra("pos", 0);
                i.putExtra("poss", 0);
                // The tapped download's path goes in the intent, while the picture itself travels
                // through the static thumbnail field.
                i.putExtra("filepath", FilePathStrings.get(position));
                startActivity(i);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not open this picture", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * When connected, it opens the online frame list and finishes; otherwise it shows a toast.
     */
    private void openOnlineFrames(boolean isConnected) {

        if (isConnected) {
            startActivity(new Intent(this, LovOnlineFrameActivity.class));
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each reported change calls openOnlineFrames, so regaining a connection opens the online list
     * and finishes this screen, while losing it shows the toast.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        openOnlineFrames(isConnected);
    }
}
