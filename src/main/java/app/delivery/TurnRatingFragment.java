/*
 * Shows a single-question rating survey passed as a JSON argument, with one radio option per
 * answer, and sends the chosen answer with optional observations. onViewCreated parses the survey
 * into surveyQuestion and options. onClick either tracks which option is selected or, for the send
 * button, validates the choice, builds the payload from stored user values and posts it under a
 * request tag. onObjectResponse then either opens the home screen and records the rating in
 * preferences or shows the server's message.
 */
package app.delivery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityHome;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TurnRatingFragment extends BaseFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Always -1 and sent as "codEncuesta"; surveyQuestion is filled from the survey in
     * onViewCreated.
     */
    public final int surveyCode = -1;
    public TextInputEditText observationsInput;
    /**
     * Holds only "codEncuestaPregunta", copied from the survey and sent back with the answer.
     */
    public final JSONObject surveyQuestion = new JSONObject();
    /**
     * The survey's option objects in server order, each carrying a "seleccionado" flag that
     * onClick toggles and the send path reads.
     */
    public final ArrayList<JSONObject> options = new ArrayList<>();
    /**
     * Position in options of the currently selected option, or -1 when none is selected.
     */
    public int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_turn_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView title = view.findViewById(R.id.txt_descripcion_encuesta);
        RadioGroup radioGroup = view.findViewById(R.id.turnRatingOpts);
        observationsInput = view.findViewById(R.id.input_survey_observaciones);

        MaterialButton button = view.findViewById(R.id.btnSendRating);
        // The send button is wired before the argument check, so without arguments it still
        // responds; with no options it reports that a rating is missing.
        button.setOnClickListener(this);

        // The survey sent by the rating screen: its text, its question and one radio option per
        // answer, each option's view id being its codOpcion, as onClick matches them.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        try {
            // A missing argument becomes the text "null", which is not a JSON object, so it lands
            // in onDefaultError. Options parsed before a failing one stay in the list and on
            // screen.
            JSONObject survey = new JSONObject(String.valueOf(args.getString("keyDatosEncuesta")));
            title.setText(survey.getString("descripcion"));
            surveyQuestion.put("codEncuestaPregunta", survey.getInt("codEncuestaPregunta"));
            JSONArray list = survey.getJSONArray("lstOpciones");
            for (int i = 0; i < list.length(); i++) {
                JSONObject option = list.getJSONObject(i);
                // Every option starts unselected, whatever the server sent.
                option.put("seleccionado", false);
                options.add(option);
                RadioButton radio = new RadioButton(requireContext());
                radio.setId(option.getInt("codOpcion"));
                radio.setText(option.getString("valor"));
                radio.setOnClickListener(this);
                radioGroup.addView(radio);
            }
        } catch (JSONException e) {
            onDefaultError();
        }
    }

    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        try {
            // "mensaje" is read first, so a response without it goes to onDefaultError even when
            // "estado" is true.
            String msg = jsonObject.getString("mensaje");

            Activity activity = getActivity();
            // A fragment with no activity drops the response.
            if (activity != null) {
                boolean status = jsonObject.getBoolean("estado");
                if (status) {
                    Intent intent = new Intent(activity, ActivityHome.class);
                    intent.setFlags(872448000);
                    startActivity(intent);
                    activity.finish();

                    // "calificacionTurnoVirtual" is set to true only on a successful response,
                    // after finish() has been requested on the activity.
                    SharedPreferences prefs = requireContext().getSharedPreferences("data_audifarmapp", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("calificacionTurnoVirtual", true);
                    editor.apply();
                } else {
                    // A refused rating shows the server's message.
                    String title = this.getString(R.string.title_survey_virtual_turn);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    Intrinsics.checkNotNull(msg);
                    showTextDialog(title, msg);
                }
            }
        } catch (JSONException e) {
            onDefaultError();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            ArrayList<JSONObject> options = this.options;
            int index = 0;

            int sendButtonId = R.id.btnSendRating;

            // Only the send button takes this branch; radio clicks and a null view fall to the
            // selection branch.
            if (view != null && view.getId() == sendButtonId) {

                JSONArray arr = new JSONArray();

                SharedPreferences prefs = requireContext().getSharedPreferences("data_audifarmapp", 0);
                // Stored user values go into the payload, with defaults 1, "" and 0 when absent.
                int documentType = prefs.getInt("codTipoDocumento", 1);
                String documentNumber = prefs.getString("documentoIdentidad", "");
                int turnRegistrationCode = prefs.getInt("codRegistroTurnoVirtual", 0);

                TextInputEditText input = this.observationsInput;
                if (input == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputObservaciones");
                    throw null;
                }
                String observations = String.valueOf(input.getText());
                ArrayList<JSONObject> selectedOptions = new ArrayList<>();

                // Collects every flagged option. The selection branch keeps at most one flag set,
                // and only the first collected option is sent.
                for (JSONObject option : options) {
                    if (option.getBoolean("seleccionado")) {
                        selectedOptions.add(option);
                    }
                }

                if (selectedOptions.isEmpty()) {
                    this.showTitledDialog(R.string.title_survey_virtual_turn, R.string.validation_provide_rating);
                } else if (Intrinsics.areEqual(selectedOptions.get(0).getString("valor"), "Otro") && observations.length() == 0) {
                    this.showTitledDialog(R.string.title_survey_virtual_turn, R.string.validation_provide_rating_opinion);
                } else {
                    // Example payload:
                    // {"lstRespuestas":[{"codTipoDocumento":1,"documentoIdentidad":"123","codEncuesta":-1,"codEncuestaPregunta":7,"codOpcion":3,"codReserva":-1,"codRegistroTurnoVirtual":12}]}.
                    // "respuesta" is added only when the observations are non-empty.
                    JSONObject objOpinion = new JSONObject();
                    objOpinion.put("codTipoDocumento", documentType);
                    objOpinion.put("documentoIdentidad", documentNumber);
                    objOpinion.put("codEncuesta", this.surveyCode);
                    objOpinion.put("codEncuestaPregunta", this.surveyQuestion.getInt("codEncuestaPregunta"));
                    objOpinion.put("codOpcion", selectedOptions.get(0).getInt("codOpcion"));
                    objOpinion.put("codReserva", -1);
                    objOpinion.put("codRegistroTurnoVirtual", turnRegistrationCode);
                    if (observations.length() > 0) {
                        objOpinion.put("respuesta", observations);
                    }
                    arr.put(objOpinion);
                    JSONObject objJson = new JSONObject();
                    objJson.put("lstRespuestas", arr);
                    // The endpoint name is stored in tag and passed along with the post.
                    this.tag = "guardarRespuestasEncuestaCalificacionTurnoVirtual";
                    getHttpNetwork().postJson("turnoVirtual/post/guardarRespuestasEncuestaCalificacionTurnoVirtual", objJson.toString(), this.tag);
                }
            } else {
                // Toggle the clicked option and the previously selected one
                int clickedId = view != null ? view.getId() : -1;
                // Finds the position of the option whose codOpcion equals the clicked view's id,
                // or -1 when none matches.
                Iterator<JSONObject> iterator = options.iterator();
                index = 0;

                while (true) {
                    if (iterator.hasNext()) {
                        JSONObject it = iterator.next();
                        if (it.getInt("codOpcion") != clickedId) {
                            ++index;
                            continue;
                        }

                        break;
                    }

                    index = -1;
                    break;
                }

                if (index >= 0) {
                    JSONObject option = options.get(index);
                    Intrinsics.checkNotNullExpressionValue(option, "get(...)");

                    // The clicked option flips first, then the previous one. Starting with all
                    // flags false: clicking B sets B, and clicking C sets C and clears B. Clicking
                    // C again flips C off and then back on, so it stays selected, and an unmatched
                    // id only clears the previous option.
                    option.put("seleccionado", !option.getBoolean("seleccionado"));
                    options.set(index, option);
                }

                if (this.selectedIndex >= 0) {
                    JSONObject previous = options.get(this.selectedIndex);
                    Intrinsics.checkNotNullExpressionValue(previous, "get(...)");
                    previous.put("seleccionado", !previous.getBoolean("seleccionado"));
                    options.set(this.selectedIndex, previous);
                }

                this.selectedIndex = index;

            }
        } catch (Throwable thrown) {
            // A JSONException from an option object is rethrown unchanged instead of going to
            // onDefaultError.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same unchecked-cast rethrow: the caught object propagates as is, and the method never
        // returns.
        throw (T) thrown;
    }

}
