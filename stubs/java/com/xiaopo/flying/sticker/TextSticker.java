/*
 * Stand-in for TextSticker of the sticker library com.xiaopo.flying.sticker, which no package
 * registry serves: only the members that this app calls. It draws its text with the given
 * typeface, colour and size.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextSticker {

    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float maxTextSize;

    public TextSticker(Context context) {
        this.context = context;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** The text size in sp that resizeText() applies. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = size;
        return this;
    }

    public TextSticker resizeText() {
        paint.setTextSize(maxTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        return this;
    }

    float getWidth() {
        return paint.measureText(text);
    }

    float getHeight() {
        return paint.getFontSpacing();
    }

    void draw(Canvas canvas, float x, float y) {
        canvas.drawText(text, x, y, paint);
    }
}
