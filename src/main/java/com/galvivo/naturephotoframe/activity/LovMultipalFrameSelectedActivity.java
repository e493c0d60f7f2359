/*
 * Shows the frames from HolPhoto_AppConstants.Frame1 in a recycler grid whose column count is
 * derived from the screen width in dp.
 */
package com.galvivo.naturephotoframe.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.galvivo.naturephotoframe.Adapter.LovRecyclerViewGridAdapter;
import com.galvivo.naturephotoframe.R;

public class LovMultipalFrameSelectedActivity extends AppCompatActivity {

    private GridLayoutManager lLayout;

    public static int[] resImage1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol_activity_multipal_frame_selected);

        resImage1 = com.galvivo.naturephotoframe.ssconstants.HolPhoto_AppConstants.Frame1;

        int mNoOfColumns = calculateNoOfColumns(getApplicationContext());
        lLayout = new GridLayoutManager(LovMultipalFrameSelectedActivity.this, mNoOfColumns);

        RecyclerView rView = findViewById(R.id.my_recycler_view1234);
        // Fixed size tells the RecyclerView that item changes do not alter its own dimensions, so
        // it can skip relaying out itself.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);

        LovRecyclerViewGridAdapter rcAdapter = new LovRecyclerViewGridAdapter(LovMultipalFrameSelectedActivity.this, resImage1);
        rView.setAdapter(rcAdapter);

    }
    /**
     * Divides the width in dp by 100 and truncates: 1080 px at density 3.0 is 360 dp, giving 3
     * columns. The result is at least 1 only when the screen is 100 dp wide or more.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 100;
        return (int) (dpWidth / scalingFactor);
    }
}
