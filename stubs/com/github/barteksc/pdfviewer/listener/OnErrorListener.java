// Stand-in for barteksc android-pdf-viewer: the callback told when a document cannot be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    /** Called instead of loadComplete when the document cannot be opened. */
    void onError(Throwable t);
}
