package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native Pdfium renderer, which cannot load on the JVM. PDFBox opens the
 * document with its password and measures the pages; no content is rendered and no links are read.
 */
public class PdfiumCore {

    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        return new PdfDocument(PDDocument.load(new FileInputStream(fd.getFileDescriptor()), password), fd);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /**
     * The page's crop box in pixels: points times densityDpi / 72.
     */
    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = doc.document.getPage(index).getCropBox();
        return new Size((int) (box.getWidth() * densityDpi / 72), (int) (box.getHeight() * densityDpi / 72));
    }

    public long openPage(PdfDocument doc, int index) {
        return index;
    }

    /**
     * Leaves a blank white page: the page's content is not drawn.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public List<Object> getPageLinks(PdfDocument doc, int index) {
        return Collections.emptyList();
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            doc.fd.close();
        } catch (IOException ignored) {
        }
    }
}
