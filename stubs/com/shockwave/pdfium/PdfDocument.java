package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Stand-in for Pdfium's document handle: the open PDFBox document and the file it came from.
 */
public class PdfDocument {

    final PDDocument document;
    final ParcelFileDescriptor fd;

    PdfDocument(PDDocument document, ParcelFileDescriptor fd) {
        this.document = document;
        this.fd = fd;
    }
}
