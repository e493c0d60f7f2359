/*
 * Lists the files in a folder named after the app and shows them in a two-column grid through
 * HolViewGallaryHairStyleAdapter. The folder is on external storage when that is mounted, and in
 * the app's private files directory otherwise. Paths and names are gathered into parallel static
 * lists that are handed to the adapter. A placeholder text replaces the grid when the folder is
 * empty or cannot be listed. onCreate must set directoryName before it calls initAllControls,
 * which reads it, and shareIt sends a single file through the system chooser.
 */
package com.galvivo.naturephotoframe;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LovGallaryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Set from the app_name string in onCreate, and used by initAllControls as the folder name.
     */
    private static String directoryName;
    /**
     * Set to the most recently created instance in onCreate; getGallaryActivity returns it.
     */
    public static LovGallaryActivity gallaryActivity = null;

    public static HolViewGallaryHairStyleAdapter adapter;
    /**
     * These two lists run in parallel: index i in each describes the same file, in the order
     * listFiles returned.
     */
    public  static List<String> FilePathStrings;
    public  static List<String> FileNameStrings;

    GridView grid;
    public TextView tvnodata;
    private File[] listFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol_activity_gallary);

        // A default builder gives a VM policy with no checks, so shareIt can hand out a plain file
        // Uri without StrictMode stepping in.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        gallaryActivity = this;
        directoryName = getString(R.string.app_name);

        initAllControls();
    }

    public static LovGallaryActivity getGallaryActivity() {
        return gallaryActivity;
    }

    private void initAllControls() {
        String dir;

        if (isSdPresent()) {
            dir = Environment.getExternalStorageDirectory().toString();
        } else {
            dir=getFilesDir().toString();
        }


        File f = new File(dir, directoryName);
        // If the folder does not exist, nothing below runs, and the grid and placeholder keep the
        // visibility they had when the layout was inflated.
        if (f.isDirectory()) {
            listFile = f.listFiles();

            // listFiles returns null on an I/O error even for an existing directory. That case
            // gets a toast plus the placeholder.
            if (listFile == null) {
                Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                grid = findViewById(R.id.gridview);
                tvnodata = findViewById(R.id.tvnodata);
                tvnodata.setVisibility(View.VISIBLE);
                grid.setVisibility(View.GONE);
            }else {

                try {
                    FilePathStrings = new ArrayList<>();
                    FileNameStrings = new ArrayList<>();
                    // File.listFiles guarantees no order, so the grid order may differ between
                    // runs.
                    for (int i = 0; i < listFile.length; i++) {
                        FilePathStrings.add(listFile[i].getAbsolutePath());
                        FileNameStrings.add(listFile[i].getName());
                    }

                    grid = findViewById(R.id.gridview);
                    tvnodata = findViewById(R.id.tvnodata);
                    adapter = new HolViewGallaryHairStyleAdapter(LovGallaryActivity.this, FilePathStrings, FileNameStrings);
                    grid.setAdapter(adapter);

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        calculateNoOfColumns(getApplicationContext());
                        grid.setNumColumns(2);


                    } else {
                        calculateNoOfColumnsLandscape(getApplicationContext());
                        grid.setNumColumns(2);


                        }

                    // A folder that exists but has no entries leaves both lists empty, so the
                    // placeholder shows here.
                    if (FileNameStrings.isEmpty()) {
                            tvnodata.setVisibility(View.VISIBLE);
                            grid.setVisibility(View.GONE);
                    }
                    else {
                            tvnodata.setVisibility(View.GONE);
                            grid.setVisibility(View.VISIBLE);
                        }

                        grid.setOnItemClickListener(this);
                    }catch (NullPointerException e)
                    {
                        Log.d("GallaryFragment", "Null Pointer Exception");
                        tvnodata.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);

                    }
                }
            }

    }

    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width in dp divided by 156, truncated. Example: a 1080 px wide screen at density 3.0 is
        // 360 dp, which gives 360/156 = 2 columns.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 156;
        return (int) (dpWidth / scalingFactor);
    }

    public static int calculateNoOfColumnsLandscape(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Same as the portrait version but divided by 166. Example: 1920 px at density 3.0 is 640
        // dp, which gives 640/166 = 3 columns.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 166;
        return (int) (dpWidth / scalingFactor);
    }

    public static boolean isSdPresent() {
        // True only for the MEDIA_MOUNTED state. Read-only mounts and every other state make
        // initAllControls use internal storage.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

    }


    public void shareIt(String fname) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        File file = new File(fname);


        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(share, "Share via"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // True is returned for every item, so every menu selection counts as handled, but only the
        // Up button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
