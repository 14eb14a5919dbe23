/*
 * Handles the response to one attachment upload. When the request finishes, onFinish drops the
 * head of the activity's attachment list and calls uploadAttachment again with the same text, so
 * attachments go out one after another. The request number is read from the shared IntRef only at
 * that point, so any change made to it before the upload finishes is what gets passed on.
 */
package app.callbacks;

import com.telsalin.pap.activities.ActivityEscribenos;
import com.loopj.android.http.JsonHttpResponseHandler;
import kotlin.jvm.internal.Ref;


public final class RequestFinishHandler extends JsonHttpResponseHandler {
    public final ActivityEscribenos activity;
    public final String text;
    public final Ref.IntRef request;

    public RequestFinishHandler(ActivityEscribenos activityEscribenos, String txt, Ref.IntRef res) {
        this.activity = activityEscribenos;
        this.text = txt;
        this.request = res;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.activity.attachments.remove(0);
        this.activity.uploadAttachment(this.request.element, this.text);
    }
}
