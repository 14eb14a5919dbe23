// Stand-in for barteksc android-pdf-viewer: the callback told when one page cannot be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    /** Called when a single page fails. The stand-in renders no pages, so it never calls this. */
    void onPageError(int page, Throwable t);
}
