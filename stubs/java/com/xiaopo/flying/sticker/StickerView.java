/*
 * Stand-in for StickerView of the sticker library com.xiaopo.flying.sticker, which no package
 * registry serves: only the members that this app calls. A layout that draws its stickers over its
 * children, so drawing it (as the editor's Save does) puts the stickers into the picture.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<TextSticker> stickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a sticker over the children. The stand-in places every sticker centred, each one below
     * the one before; position is the caller's placement hint and is not read.
     */
    public void addSticker(TextSticker sticker, int position) {
        stickers.add(sticker);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float y = getHeight() / 2f;
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas, (getWidth() - sticker.getWidth()) / 2f, y);
            y += sticker.getHeight();
        }
    }
}
