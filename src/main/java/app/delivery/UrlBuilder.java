/*
 * Adds to the URL helper a JSON post whose answer is ignored, factories that store flags and
 * strings in new fragments' arguments, and height animations for text views. Posts use buildUrl,
 * so the base URL must be set first.
 */
package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.BottomSheetLayoutListener;
import app.ui.ResizeAnimation;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.entity.StringEntity;

/** URL helper under the name most screens use, with its fire-and-forget posts. */
public class UrlBuilder extends ApiUrls {
    // Sends the JSON body and ignores the answer.
    public static void postJson(Context context, String path, String json) {
        // Each call makes its own client; the body goes as UTF-8 JSON, and the handler is bound to
        // the main looper.
        new AsyncHttpClient().post(context, buildUrl(path), new StringEntity(json, "UTF-8"), "application/json", new BottomSheetLayoutListener(Looper.getMainLooper()));
    }

    /**
     * Same as postJson.
     */
    public static void postRequest(Context context, String path, String json) {
        postJson(context, path, json);
    }

    // Home fragment with its pharmacy and home-delivery options shown or hidden.
    public static VirtualShiftFragment createHomeFragment(boolean pharmacyActive, boolean homeActive) {
        VirtualShiftFragment fragment = new VirtualShiftFragment();
        Bundle args = new Bundle();
        args.putBoolean("principalActivoFarmacia", pharmacyActive);
        args.putBoolean("principalActivoDomicilio", homeActive);
        fragment.setArguments(args);
        return fragment;
    }

    // Survey fragment for a finished virtual turn.
    public static SurveyWebFragment createSurveyFragment(String surveyType, String turnJson) {
        SurveyWebFragment fragment = new SurveyWebFragment();
        Bundle args = new Bundle();
        args.putString("typeSurvey", surveyType);
        args.putString("jsonDataTV", turnJson);
        fragment.setArguments(args);
        return fragment;
    }

    // Grows the text from zero to its full wrapped height (ResizeAnimation expand mode).
    public static void expand(TextView view) {
        // The view is measured at the parent's exact width with unbounded height, which gives the
        // full wrapped height; the parent must already be laid out, or its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // Height is set to 0 before the view is shown, so it does not appear at full size first.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ResizeAnimation animation = new ResizeAnimation(view, height, 1);
        // Duration in ms equals the height in dp: 300 px at density 2.0 lasts 150 ms.
        animation.setDuration((long) (height / view.getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    // Shrinks the text from its current height to nothing, then hides it (ResizeAnimation collapse mode).
    public static void collapse(TextView view) {
        // Uses the last measured height, so the view must already have been measured.
        int height = view.getMeasuredHeight();
        ResizeAnimation animation = new ResizeAnimation(view, height, 0);
        animation.setDuration((long) (height / view.getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }
}
