package com.galvivo.naturephotoframe.sssessions;

/**
 * One shared instance that carries the position chosen in the frame or effect list to the editor.
 */
public class HolPhoto_Session {

    private static HolPhoto_Session instance = new HolPhoto_Session();
    private int imagePosition;

    public static HolPhoto_Session getInstance() {
        return instance;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }
}
