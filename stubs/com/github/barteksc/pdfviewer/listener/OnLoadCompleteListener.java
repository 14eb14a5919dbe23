// Stand-in for barteksc android-pdf-viewer: the callback told the page count once a document is open.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** Called once the document has been opened, with its number of pages. */
    void loadComplete(int nbPages);
}
