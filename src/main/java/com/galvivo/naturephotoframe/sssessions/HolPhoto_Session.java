package com.galvivo.naturephotoframe.sssessions;

/**
 * One shared instance that carries the position chosen in the frame or effect list to the editor.
 */
public class HolPhoto_Session {

    private static HolPhoto_Session instance = new HolPhoto_Session();
    private int imageResId;

    public static HolPhoto_Session getInstance() {
        return instance;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
