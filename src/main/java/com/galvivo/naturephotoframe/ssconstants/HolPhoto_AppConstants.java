package com.galvivo.naturephotoframe.ssconstants;

import com.galvivo.naturephotoframe.R;

/**
 * The built-in frames and effects. Frame1 holds the strip pictures of Frame, in the same order.
 */
public class HolPhoto_AppConstants {

    public static int[] Frame = new int[]{R.drawable.lovefmr1, R.drawable.lovefmr2, R.drawable.lovefmr3,
            R.drawable.lovefmr4, R.drawable.lovefmr5, R.drawable.lovefmr6, R.drawable.lovefmr7,
            R.drawable.lovefmr8, R.drawable.lovefmr9, R.drawable.lovefmr10};

    public static int[] Frame1 = Frame;

    public static int[] Effect = new int[]{R.drawable.effect1, R.drawable.effect2, R.drawable.effect3};
}
