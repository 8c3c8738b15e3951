// Stand-in for the PDF viewer library, which no registry here serves. It has only the members the
// app calls, and hands the work to pdfbox-android: load() reads the document and renders its pages,
// and the view draws them one under the other, fitted to its width and scrolled by the position
// offset (0 shows the top of the document, 1 its end).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private final List<Bitmap> pages = new ArrayList<>();
    private float positionOffset = 0f;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public float getPositionOffset() {
        return positionOffset;
    }

    public void setPositionOffset(float progress) {
        positionOffset = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /**
     * Unlike the library, this view has no touch scrolling or zoom; it moves only through
     * setPositionOffset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        float width = getWidth();
        float documentHeight = 0f;
        for (Bitmap page : pages) documentHeight += width * page.getHeight() / page.getWidth();
        float top = -positionOffset * Math.max(0f, documentHeight - getHeight());
        for (Bitmap page : pages) {
            float pageHeight = width * page.getHeight() / page.getWidth();
            canvas.drawBitmap(page, new Rect(0, 0, page.getWidth(), page.getHeight()),
                    new RectF(0f, top, width, top + pageHeight), null);
            top += pageHeight;
        }
    }

    public class Configurator {

        private final InputStream stream;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * Unlike the library, which decodes the document in the background and returns at once,
         * this renders every page on the calling thread before returning; a load error is only
         * logged, and the listener is not called.
         */
        public void load() {
            PDFBoxResourceLoader.init(getContext());
            pages.clear();
            positionOffset = 0f;
            try (InputStream in = stream; PDDocument document = PDDocument.load(in)) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) pages.add(renderer.renderImage(i));
            } catch (IOException e) {
                Log.e("PDFView", "Cannot load the document", e);
                return;
            } finally {
                invalidate();
            }
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages.size());
        }
    }
}
