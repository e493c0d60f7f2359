package com.galvivo.naturephotoframe;

/**
 * One font of the text dialog's spinner: the name shown, and its file name under assets/fonts.
 */
public class HolItemData {
    String text_Font;
    String text_font_id;

    public HolItemData(String text_Font, String text_font_id) {
        this.text_Font = text_Font;
        this.text_font_id = text_font_id;
    }

    public String getText_Font() {
        return text_Font;
    }

    public String getText_font_id() {
        return text_font_id;
    }
}
