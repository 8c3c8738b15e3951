package com.sylefen.apdfprompter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * The prompter's PDF view. While the mirror mode is on, the document is drawn flipped left to
 * right, so that it reads right through a teleprompter's mirror glass.
 */
public class MirrorPDF extends PDFView {

    private static boolean mirrorMode = false;

    public MirrorPDF(Context context, AttributeSet set) {
        super(context, set);
    }

    public static void setMirrorMode(boolean mode) {
        mirrorMode = mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mirrorMode) {
            canvas.save();
            canvas.scale(-1f, 1f, getWidth() / 2f, 0f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
