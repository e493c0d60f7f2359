/*
 * Builds one square view per COLORS entry in a horizontal LinearLayout, paints it with the parsed
 * colour and tags it with the original string. The activity itself listens to every swatch, so
 * onClick reads the tag back and hands the exact COLORS entry to the caller.
 */
package com.galvivo.naturephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches shown as a dialog. A tap returns that colour as #RRGGBB under "color"
 * with RESULT_OK; Back returns nothing.
 */
public class HolColorPickerDialog extends Activity implements View.OnClickListener {

    /**
     * Order matters: swatches are added in this order, so child 2 of the row is "#E53935". Each
     * entry must parse with Color.parseColor, or onCreate throws IllegalArgumentException.
     */
    static final String[] COLORS = {"#000000", "#FFFFFF", "#E53935", "#43A047", "#1E88E5", "#FDD835"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout swatches = new LinearLayout(this);
        // 48 dp in pixels, truncated. At density 2.0 this is 96 px, with 96 / 8 = 12 px margins on
        // each side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (String color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(Color.parseColor(color));
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatches.addView(swatch, params);
        }
        setContentView(swatches);
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so that it is delivered as the activity closes.
        setResult(RESULT_OK, new Intent().putExtra("color", (String) v.getTag()));
        finish();
    }
}
