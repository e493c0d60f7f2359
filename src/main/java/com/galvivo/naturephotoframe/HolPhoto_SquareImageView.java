/*
 * An ImageView that lays itself out as a square whose side is the width from the normal measure
 * pass. The three constructors only pass through to ImageView.
 */
package com.galvivo.naturephotoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HolPhoto_SquareImageView extends ImageView {

    public HolPhoto_SquareImageView(Context context) {
        super(context);
    }

    public HolPhoto_SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HolPhoto_SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is replaced by the measured width, so a cell given 300px of width becomes
        // 300×300 whatever height the spec or the image asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

    }
}
