package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.ui.BottomSheetLayoutListener;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.entity.StringEntity;

/** URL helper under the name most screens use, with its fire-and-forget posts. */
public class UrlBuilder extends ApiUrls {
    // Sends the JSON body and ignores the answer.
    public static void postJson(Context context, String path, String json) {
        new AsyncHttpClient().post(context, buildUrl(path), new StringEntity(json, "UTF-8"), "application/json", new BottomSheetLayoutListener(Looper.getMainLooper()));
    }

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
}
