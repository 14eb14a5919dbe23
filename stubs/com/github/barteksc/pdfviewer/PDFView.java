// Stand-in for barteksc android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView): not served by any
// registry. It opens the document only to count its pages (with iText's PdfReader, already an app
// dependency), tells the load/error listeners, and draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PDFView extends RelativeLayout {

    private int pageCount;

    /** Used when the view is inflated from a layout. */
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts configuring a document read from a file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Number of pages of the loaded document; 0 before a load succeeded. */
    public int getPageCount() {
        return pageCount;
    }

    /** Settings for one load; every setter returns this builder. */
    public class Configurator {
        private final File file;
        private String password;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        // Display-only options: accepted and ignored, since nothing is drawn.

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        // Options that change what load() does.

        /** Password of an encrypted document; null for none. */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Opens the document on the calling thread and counts its pages. On success the view's
         * page count is set and the load listener gets the count; on failure the view is left
         * empty and the error listener gets the cause (with no error listener the failure is
         * dropped).
         */
        public void load() {
            pageCount = 0;
            int pages;
            // Unlike the library's PDFView, which decodes the document on a background task,
            // renders its pages and reports to the listeners afterwards, this stub reads the file
            // with iText and calls the listeners before load() returns.
            try {
                byte[] pass = password == null ? null : password.getBytes(StandardCharsets.ISO_8859_1);
                if (file == null || !file.isFile()) {
                    throw new IOException("PDF file not found: " + file);
                }
                PdfReader reader = new PdfReader(file.getAbsolutePath(), pass);
                try {
                    pages = reader.getNumberOfPages();
                } finally {
                    reader.close();
                }
                if (pages <= 0) {
                    throw new IOException("PDF has no pages");
                }
            } catch (Exception e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            pageCount = pages;
            invalidate();
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
        }
    }
}
