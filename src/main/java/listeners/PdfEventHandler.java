/*
 * Shared PDF viewer listener whose kind selects the screen it acts for. Load completion does
 * nothing for any kind. On a load error only kind 2 reacts, treating target as an ActivityPdfView
 * and showing its error dialog with the PDF error title and message.
 */
package listeners;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityPdfView;

/**
 * Load and error callbacks of a PDF view, for the screen selected by kind.
 */
public final class PdfEventHandler implements OnLoadCompleteListener, OnErrorListener {
    public final int kind;
    public final Object target;

    public PdfEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void loadComplete(int nbPages) {
    }

    @Override
    public final void onError(Throwable t) {
        // Other kinds ignore the error, so the type of target only matters for kind 2.
        switch (kind) {
            case 2:
                // the stored PDF cannot be opened
                ((ActivityPdfView) target).showErrorDialog(R.string.pdf_error_titulo, R.string.pdf_error_mensaje);
                break;
        }
    }
}
