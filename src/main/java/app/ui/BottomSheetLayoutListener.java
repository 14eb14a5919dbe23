/*
 * Response handler bound to the given Looper whose success and failure callbacks both do nothing,
 * so any request sent with it has its response discarded.
 */
package app.ui;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public final class BottomSheetLayoutListener extends AsyncHttpResponseHandler {

    public BottomSheetLayoutListener(Looper looper) {
        super(looper);
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, byte[] bArr) {
    }
}
