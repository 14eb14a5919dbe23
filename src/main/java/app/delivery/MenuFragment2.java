/*
 * Menu screen with a FAQ card and a contact card. onViewCreated binds both cards and their images
 * and loads the icons with Glide. It wires HomeMenuClickListener2 to each card, then parses the
 * menu options stored in shared preferences to show or hide each card. Any failure on the way,
 * JSON errors included, leaves onViewCreated through a rethrow that keeps the original exception.
 */
package app.delivery;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFragment2 extends BaseFragment {
    public static final int REQUEST_CODE3;

    public CardView cardButtonFaq;
    public CardView cardButtonContact;
    public ImageView imageViewFAQ;
    public ImageView imageViewContactUs;
    public SharedPreferences preferences;
    /**
     * Starts empty and is replaced by the array parsed in onViewCreated.
     */
    public JSONArray menuOptions = new JSONArray();

    static {
        REQUEST_CODE3 = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558523, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(2131362191);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.cardButtonFaq = (CardView) findViewById;
            View findViewById2 = view.findViewById(2131362190);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.cardButtonContact = (CardView) findViewById2;
            View findViewById3 = view.findViewById(2131362503);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.imageViewFAQ = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(2131362502);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.imageViewContactUs = (ImageView) findViewById4;
            // Glide.with(this) ties the image load to this fragment's lifecycle, so it is
            // cancelled when the fragment is destroyed.
            RequestBuilder faqRequest = Glide.with(this).asDrawable().load(2131231070);
            ImageView imageView = this.imageViewFAQ;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewFAQ");
                throw null;
            }
            faqRequest.into(imageView);
            RequestBuilder contactRequest = Glide.with(this).asDrawable().load(2131230879);
            ImageView imageView2 = this.imageViewContactUs;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewContactUs");
                throw null;
            }
            contactRequest.into(imageView2);
            CardView cardView = this.cardButtonFaq;
            if (cardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonFaq");
                throw null;
            }
            // Action 0 opens the FAQ screen; action 1 on the contact card opens
            // SocialLinksFragment.
            cardView.setOnClickListener(new HomeMenuClickListener2(this, 0));
            CardView cardView2 = this.cardButtonContact;
            if (cardView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonContact");
                throw null;
            }
            cardView2.setOnClickListener(new HomeMenuClickListener2(this, 1));
            SharedPreferences sharedPreferences = requireContext().getSharedPreferences("data_audifarmapp", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            this.preferences = sharedPreferences;
            // A missing key returns the default, which JSONArray rejects with JSONException. The
            // cards then keep their layout visibility, and the exception leaves through the catch
            // below.
            String string = sharedPreferences.getString("opcionesMenuPrinci", "");
            JSONArray jsonArray = new JSONArray(string);
            this.menuOptions = jsonArray;
            int length = jsonArray.length();
            // Shows or hides the contact (7) and FAQ (10) cards per the stored menu options
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = this.menuOptions.getJSONObject(i);
                // getBoolean and getInt throw when an entry lacks "activo" or "codOpcion".
                // Example: [{"codOpcion":7,"activo":false}] hides the contact card. Codes other
                // than 7 and 10 are skipped, and when a code repeats, the later entry wins.
                boolean z = jsonObject.getBoolean("activo");
                int i2 = jsonObject.getInt("codOpcion");
                if (i2 == 7) {
                    CardView cardView3 = this.cardButtonContact;
                    if (cardView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardButtonContact");
                        throw null;
                    }
                    if (z) {
                        // 0 is VISIBLE and 8 is GONE, so a disabled card takes no space.
                        cardView3.setVisibility(0);
                    } else {
                        cardView3.setVisibility(8);
                    }
                } else if (i2 == 10) {
                    CardView cardView4 = this.cardButtonFaq;
                    if (cardView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardButtonFaq");
                        throw null;
                    }
                    if (z) {
                        cardView4.setVisibility(0);
                    } else {
                        cardView4.setVisibility(8);
                    }
                }
            }
        } catch (Throwable undeclared$) {
            // The throwable is rethrown unchanged; rethrow$ only avoids the checked-exception
            // rules.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as-is.
        throw (T) thrown;
    }
}
