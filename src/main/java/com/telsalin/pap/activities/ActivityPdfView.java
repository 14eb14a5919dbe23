/*
 * Displays a PDF kept under Documents/PharmacyApp on external storage, fetching its pieces from
 * relative server paths when the file is missing. onCreate reads the path list and a name from the
 * intent extras, builds fileName and, on devices before API 29, may first ask for storage
 * permissions. Every route that goes on to loading ends in loadPdfs. loadPdfs tries
 * showPdfIfExists, which sets up pdfView for an existing file; otherwise it passes each path, the
 * target directory and an index to PdfDownloadHandler.
 */
package com.telsalin.pap.activities;


import listeners.PdfEventHandler;


import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import app.callbacks.PdfDownloadHandler;
import app.callbacks.BaseActivity;
import app.delivery.ApiUrls;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityPdfView extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public final ArrayList dataList;
    public final TreeMap downloadedFiles;
    public String fileName;
    /**
     * Must match the code checked in onRequestPermissionsResult, or the permission answer is
     * ignored.
     */
    public final int permissionRequestCode;
    /**
     * True only between onStart and onStop, so other code can tell whether the screen is visible.
     */
    public boolean started;
    public PDFView pdfView;

    public ActivityPdfView() {
        this.permissionRequestCode = 100;
        this.dataList = new ArrayList();
        this.downloadedFiles = new TreeMap();
        this.fileName = "";
    }

    // Shows the stored PDF, or starts downloading every listed document when it is not there yet.
    public final void loadPdfs() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // A null storage directory makes this path start with the text null.
        String directory = (externalStorageDirectory != null ? externalStorageDirectory.getPath() : null) + "/Documents/PharmacyApp/";
        if (!this.showPdfIfExists(directory, this.fileName)) {
            Iterator iterator = this.dataList.iterator();
            // Each download knows its place in the list, so the parts merge in the order requested.
            int position = 0;
            while (iterator.hasNext()) {
                String url = ApiUrls.baseUrl + (String) iterator.next();
                this.getHttpNetwork().client.get(url, new PdfDownloadHandler(this, directory, position++));
            }
            this.showErrorDialog(2131952028, 2131951710);
        }
    }

    /**
     * Returns false without touching pdfView when the file is absent, so the caller can fall back
     * to downloading.
     */
    public final boolean showPdfIfExists(String directory, String fileName) {
        File file = new File(directory + fileName);
        if (file.exists()) {
            PDFView view = this.pdfView;
            if (view == null) {
                // Thrown if this runs before onCreate has assigned pdfView.
                Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                throw null;
            }
            PDFView.Configurator config = view.fromFile(file);
            config.enableSwipe(true);
            config.enableDoubletap(true);
            config.enableAntialiasing(true);
            config.defaultPage(0);
            config.password(null);
            config.enableAnnotationRendering(true);
            config.fitEachPage(true);
            PdfEventHandler eventHandler = new PdfEventHandler(2, this);
            config.onLoad(eventHandler);
            config.onError(eventHandler);
            // Rendering starts only on load; the settings above apply to this file only.
            config.load();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558456);
        this.setupToolbar();
        tag = "descargarCartaDesabastecido";
        View view = this.findViewById(2131361954);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.pdfView = (PDFView) view;
        ArrayList list = this.dataList;
        list.clear();
        ArrayList list2 = null;
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            list2 = extras.getStringArrayList("dataList");
        }
        // Fails at once when the intent carries no dataList extra.
        Intrinsics.checkNotNull(list2);
        list.addAll(list2);

        BaseBundle extras1 = this.getIntent().getExtras();
        // String.valueOf turns a missing extra into the text null.
        String dataPdf = String.valueOf(extras1 != null ? extras1.getString("dataPDF") : null);
        // For example, dataPDF "cartas/abc.pdf" gives getName "abc.pdf" and fileName
        // "CartasDesabastecidosabc.pdf.pdf".
        this.fileName = "CartasDesabastecidos" + new File(dataPdf).getName() + ".pdf";
        // From API 29 on, no runtime storage permission is requested here.
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                // Returning here leaves loading to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.permissionRequestCode);
                return;
            }
            this.loadPdfs();
        } else {
            this.loadPdfs();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode) {
            // An empty permissions array, or a grant for the first entry (READ), continues to
            // loadPdfs; a denial shows a message and closes the screen.
            if ((permissions.length == 0 ? 1 : 0) != 0 || grantResults[0] == 0) {
                this.loadPdfs();
                return;
            }
            this.showToast("Debe permitir el uso del almacenamiento para continuar");
            this.finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.started = false;
    }
}
