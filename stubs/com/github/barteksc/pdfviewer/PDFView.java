// Stand-in for barteksc android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView): not served by any
// registry. It opens the document only to count its pages (with iText's PdfReader, already an app
// dependency), tells the load/error listeners, and draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends RelativeLayout {

    private int pageCount;
    private int currentPage;

    /** Used when the view is inflated from a layout. */
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts configuring a document read from a file. */
    public Configurator fromFile(File file) {
        return new Configurator(new FileOpener(file));
    }

    /** Starts configuring a document read through the content resolver. */
    public Configurator fromUri(Uri uri) {
        return new Configurator(new UriOpener(getContext(), uri));
    }

    /** Number of pages of the loaded document; 0 before a load succeeded. */
    public int getPageCount() {
        return pageCount;
    }

    /** Page the view is on; after a load this is the configured default page. */
    public int getCurrentPage() {
        return currentPage;
    }

    private interface DocumentOpener {
        PdfReader open(byte[] password) throws IOException;
    }

    private static final class FileOpener implements DocumentOpener {
        private final File file;

        FileOpener(File file) {
            this.file = file;
        }

        @Override
        public PdfReader open(byte[] password) throws IOException {
            if (file == null || !file.isFile()) {
                throw new IOException("PDF file not found: " + file);
            }
            return new PdfReader(file.getAbsolutePath(), password);
        }
    }

    private static final class UriOpener implements DocumentOpener {
        private final Context context;
        private final Uri uri;

        UriOpener(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public PdfReader open(byte[] password) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            try {
                return new PdfReader(in, password);
            } finally {
                in.close();
            }
        }
    }

    /** Settings for one load; every setter returns this builder. */
    public class Configurator {
        private final DocumentOpener opener;
        private int defaultPage;
        private String password;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(DocumentOpener opener) {
            this.opener = opener;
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

        // Options that change what load() does.

        /** Page shown first, counted from 0; kept within the document's pages. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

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

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        /**
         * Opens the document on the calling thread and counts its pages. On success the view's
         * page count and current page are set and the load listener gets the count; on failure
         * the view is left empty and the error listener gets the cause (with no error listener
         * the failure is dropped).
         */
        public void load() {
            pageCount = 0;
            currentPage = 0;
            int pages;
            try {
                byte[] pass = password == null ? null : password.getBytes(StandardCharsets.ISO_8859_1);
                PdfReader reader = opener.open(pass);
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
            currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
            invalidate();
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
        }
    }
}
