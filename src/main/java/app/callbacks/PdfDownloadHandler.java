/*
 * Receives one downloaded PDF from the activity's list and stores an open stream to it in the
 * activity's downloadedFiles under its position. Once every entry of dataList has a stream, it
 * merges them all into one PDF at path + fileName and puts a page counter on each page. A failed
 * download or a failed merge shows an error dialog, whose button is handled by DialogClickHandler
 * kind 3. The handlers of one batch share only the activity's downloadedFiles map, and the success
 * that fills it does the merge.
 */
package app.callbacks;

import com.telsalin.pap.activities.ActivityPdfView;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import androidx.appcompat.app.AlertDialog;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

public final class PdfDownloadHandler extends FileAsyncHttpResponseHandler {

    public final ActivityPdfView activity;
    /**
     * Output folder; the merged file is written to path + fileName joined with no separator, so
     * this must end with one.
     */
    public final String path;
    /** This file's place in the activity's list, which is its place in the merged document. */
    public final int position;

    public PdfDownloadHandler(ActivityPdfView activity, String path, int position) {
        super(activity);
        this.activity = activity;
        this.path = path;
        this.position = position;
    }

    @Override
    public  void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        ActivityPdfView activity = this.activity;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);

        alertBuilder.setCancelable(true);
        alertBuilder.setTitle(2131951712);
        alertBuilder.setMessage(2131951711);

        alertBuilder.setPositiveButton(
                2131951667,
                new DialogClickHandler(
                        3,
                        activity
                )
        );
        alertBuilder.create().show();
    }

    @Override
    public  void onSuccess(int statusCode, Header[] headers, File file) {
        try {
            File folder = new File(path);
            // If the folder can't be made, the failure shows up when the output stream is opened,
            // as an IOException wrapped below.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // Agregar el InputStream a la lista
            activity.downloadedFiles.put(position, new DataInputStream(file != null ? new FileInputStream(file) : null));

            // Entries are keyed by position, so a second success for the same position replaces
            // its stream instead of raising the count. With 3 entries in dataList, the merge
            // starts when the third distinct position arrives.
            if (activity.downloadedFiles.size() == activity.dataList.size()) {
                // Todas las descargas completadas
                FileOutputStream fos = new FileOutputStream(path + activity.fileName);
                Document document = new Document();
                boolean mergeFailed = false;
                try {
                    ArrayList<PdfReader> inPdfList = new ArrayList<>();
                    // Pages are counted first so each label can show the grand total: files of 3
                    // and 2 pages give labels "1 of 5" through "5 of 5".
                    int totalPages = 0;
                    // Page order in the merged file follows the iteration order of
                    // downloadedFiles.values().
                    for (InputStream is : (Collection<InputStream>) activity.downloadedFiles.values()) {
                        PdfReader reader = new PdfReader(is);
                        inPdfList.add(reader);
                        totalPages += reader.getNumberOfPages();
                    }

                    PdfWriter writer = PdfWriter.getInstance(document, fos);
                    document.open();

                    BaseFont font = BaseFont.createFont("Helvetica", "Cp1252", false);
                    PdfContentByte cb = writer.getDirectContent();
                    int pageNumber = 0;

                    for (PdfReader pdfReader : inPdfList) {
                        // PdfReader pages are 1-based, so i is incremented before getImportedPage:
                        // a 3-page file imports pages 1, 2 and 3.
                        for (int i = 0; i < pdfReader.getNumberOfPages(); ) {
                            document.newPage();
                            i++;
                            pageNumber++;
                            // Each source page is drawn at the origin of a fresh page, and the
                            // label after it starts at the origin as well, in 9-point Helvetica at
                            // the lower-left corner.
                            cb.addTemplate(writer.getImportedPage(pdfReader, i), 0, 0);

                            cb.beginText();
                            cb.setFontAndSize(font, 9);
                            cb.showText(pageNumber + " of " + totalPages);
                            cb.endText();
                        }
                    }
                    document.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A merge error is only recorded here, so the output stream and the inputs
                    // below are still closed before the failure is reported.
                    mergeFailed = true;
                } finally {
                    // Closes the document when an exception left it open.
                    if (document.isOpen())
                        document.close();
                }

                // Cerrar el archivo de salida y los InputStream
                fos.flush();
                fos.close();

                // Cerrar cada InputStream
                for (InputStream inputStream : (Collection<InputStream>) activity.downloadedFiles.values()) {
                    // The streams are closed but stay in downloadedFiles.
                    inputStream.close();
                }

                if (mergeFailed) {
                    // Removes the partial output, reports through onFailure with a null throwable,
                    // and returns before the viewer is asked to show anything.
                    new File(path + activity.fileName).delete();
                    onFailure(statusCode, headers, null, file);
                    return;
                }
            }

            // Runs after every success, not only the one that merged, so showPdfIfExists can be
            // called before the merged file exists.
            if (activity.started) {
                activity.showPdfIfExists(path, activity.fileName);
            }

        } catch (IOException e) {
            // IO errors while storing, writing or closing escape as an unchecked exception instead
            // of showing the failure dialog.
            throw new RuntimeException(e);
        }
    }
}
