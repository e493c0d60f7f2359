package com.galvivo.naturephotoframe;

/**
 * One font of the text dialog's spinner: the name shown, and its file name under assets/fonts.
 */
public class HolItemData {
    String fontName;
    String fontFile;

    public HolItemData(String fontName, String fontFile) {
        this.fontName = fontName;
        this.fontFile = fontFile;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontFile() {
        return fontFile;
    }
}
