/*
 * Main menu screen with five option cards. When the view is built, every card is hidden, its icon
 * is loaded with Glide, and a MenuCardClickListener with the card's index is attached. Then the
 * JSON array stored under "opcionesMenuPrinci" decides which cards appear: an entry's "codOpcion"
 * picks a card and its "activo" sets that card's visibility. Any card with no entry stays hidden.
 * Errors, including JSON parse errors, are rethrown unchecked from onViewCreated.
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

public final class MenuFragment extends BaseFragment {
    /**
     * Assigned in onViewCreated; before that it is null.
     */
    public SharedPreferences preferences;
    public CardView cardPharmacyNet;
    public CardView cardOrdersHistory;
    public CardView cardPendingStatus;
    public CardView cardTutorialApp;
    public CardView cardQuantityPharmacy;
    public ImageView imagePharmacyNet;
    public ImageView imageOrdersHistory;
    public ImageView imagePendingStatus;
    public ImageView imageTutorial;
    public ImageView imageQuantityPharmacy;
    /**
     * Starts as an empty array and is replaced by the parsed stored options on each onViewCreated.
     */
    public JSONArray menuOptions;
    public static final int DEFAULT_VALUE = 0;

    public MenuFragment() {
        menuOptions = new JSONArray();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(2131558530, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // The whole body sits in a try so that the checked JSONException from JSONArray and
        // getJSONObject can leave through rethrow without a throws clause.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup throws if the layout lacks the id, and each cast throws if the view
            // found is not a CardView or an ImageView.
            final View viewById = view.findViewById(2131362195);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.cardPharmacyNet = (CardView)viewById;
            final View viewById2 = view.findViewById(2131362193);
            Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
            this.cardOrdersHistory = (CardView)viewById2;
            final View viewById3 = view.findViewById(2131362194);
            Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
            this.cardPendingStatus = (CardView)viewById3;
            final View viewById4 = view.findViewById(2131362197);
            Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
            this.cardTutorialApp = (CardView)viewById4;
            final View viewById5 = view.findViewById(2131362205);
            Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
            this.cardQuantityPharmacy = (CardView)viewById5;
            final View viewById6 = view.findViewById(2131362509);
            Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(...)");
            this.imagePharmacyNet = (ImageView)viewById6;
            final View viewById7 = view.findViewById(2131362507);
            Intrinsics.checkNotNullExpressionValue(viewById7, "findViewById(...)");
            this.imageOrdersHistory = (ImageView)viewById7;
            final View viewById8 = view.findViewById(2131362508);
            Intrinsics.checkNotNullExpressionValue(viewById8, "findViewById(...)");
            this.imagePendingStatus = (ImageView)viewById8;
            final View viewById9 = view.findViewById(2131362511);
            Intrinsics.checkNotNullExpressionValue(viewById9, "findViewById(...)");
            this.imageQuantityPharmacy = (ImageView)viewById9;
            final View viewById10 = view.findViewById(2131362512);
            Intrinsics.checkNotNullExpressionValue(viewById10, "findViewById(...)");
            this.imageTutorial = (ImageView)viewById10;
            final CardView cardPharmacyNet = this.cardPharmacyNet;
            // These uninitialized-property checks pass here, since every field was just assigned a
            // non-null view.
            if (cardPharmacyNet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonPharmacyNet");
                throw null;
            }
            // Visibility 8 is View.GONE. Hiding every card first means only the options listed as
            // active later in this method become visible.
            cardPharmacyNet.setVisibility(8);
            final CardView cardOrdersHistory = this.cardOrdersHistory;
            if (cardOrdersHistory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonOrdersHistory");
                throw null;
            }
            cardOrdersHistory.setVisibility(8);
            final CardView cardPendingStatus = this.cardPendingStatus;
            if (cardPendingStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonPendingStatus");
                throw null;
            }
            cardPendingStatus.setVisibility(8);
            final CardView cardTutorialApp = this.cardTutorialApp;
            if (cardTutorialApp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonTutorialApp");
                throw null;
            }
            cardTutorialApp.setVisibility(8);
            final CardView cardQuantityPharmacy = this.cardQuantityPharmacy;
            if (cardQuantityPharmacy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonQuantityPharmacy");
                throw null;
            }
            cardQuantityPharmacy.setVisibility(8);
            // Glide.with(this) ties each image load to this fragment's lifecycle, and the drawable
            // resource is set into the image view when it loads.
            final RequestBuilder requestPharmacyNet = Glide.with(this).asDrawable().load(2131231071);
            final ImageView imagePharmacyNet = this.imagePharmacyNet;
            if (imagePharmacyNet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewPharmacyNet");
                throw null;
            }
            requestPharmacyNet.into(imagePharmacyNet);
            final RequestBuilder requestQuantityPharmacy = Glide.with(this).asDrawable().load(2131231089);
            final ImageView imageQuantityPharmacy = this.imageQuantityPharmacy;
            if (imageQuantityPharmacy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewQuantityPharmacy");
                throw null;
            }
            requestQuantityPharmacy.into(imageQuantityPharmacy);
            final RequestBuilder requestOrdersHistory = Glide.with(this).asDrawable().load(2131230897);
            final ImageView imageOrdersHistory = this.imageOrdersHistory;
            if (imageOrdersHistory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewOrdersHistory");
                throw null;
            }
            requestOrdersHistory.into(imageOrdersHistory);
            final RequestBuilder requestPendingStatus = Glide.with(this).asDrawable().load(2131230892);
            final ImageView imagePendingStatus = this.imagePendingStatus;
            if (imagePendingStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewPendingStatus");
                throw null;
            }
            requestPendingStatus.into(imagePendingStatus);
            final RequestBuilder requestTutorial = Glide.with(this).asDrawable().load(2131230878);
            final ImageView imageTutorial = this.imageTutorial;
            if (imageTutorial == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewTutorial");
                throw null;
            }
            requestTutorial.into(imageTutorial);
            final CardView cardPharmacyNet2 = this.cardPharmacyNet;
            if (cardPharmacyNet2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonPharmacyNet");
                throw null;
            }
            // These indexes must match the switch in MenuCardClickListener; the tutorial card's 4
            // works only because it falls to that switch's default.
            cardPharmacyNet2.setOnClickListener(new MenuCardClickListener(this, 0));
            final CardView cardQuantityPharmacy2 = this.cardQuantityPharmacy;
            if (cardQuantityPharmacy2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonQuantityPharmacy");
                throw null;
            }
            cardQuantityPharmacy2.setOnClickListener(new MenuCardClickListener(this, 1));
            final CardView cardOrdersHistory2 = this.cardOrdersHistory;
            if (cardOrdersHistory2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonOrdersHistory");
                throw null;
            }
            cardOrdersHistory2.setOnClickListener(new MenuCardClickListener(this, 2));
            final CardView cardPendingStatus2 = this.cardPendingStatus;
            if (cardPendingStatus2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonPendingStatus");
                throw null;
            }
            cardPendingStatus2.setOnClickListener(new MenuCardClickListener(this, 3));
            final CardView cardTutorialApp2 = this.cardTutorialApp;
            if (cardTutorialApp2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardButtonTutorialApp");
                throw null;
            }
            cardTutorialApp2.setOnClickListener(new MenuCardClickListener(this, 4));
            // Mode 0 is a private preferences file.
            final SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences("data_audifarmapp", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            this.preferences = sharedPreferences;
            final SharedPreferences preferences = this.preferences;
            // Just assigned, so this is never null here; the throw after the loop is unreachable
            // in practice.
            if (preferences != null) {
                // A missing key yields "", and new JSONArray("") throws a JSONException. So an
                // absent option list makes onViewCreated fail instead of leaving all cards hidden.
                this.menuOptions = new JSONArray(preferences.getString("opcionesMenuPrinci", ""));
                // Each entry must hold a boolean "activo" and an int "codOpcion", or getBoolean or
                // getInt throws. Codes 15, 8, 5, 6 and 2 map to quantity, tutorial, pharmacy
                // network, pending status and orders history; other codes are skipped. With
                // duplicate codes the last entry wins:
                // [{"codOpcion":5,"activo":true},{"codOpcion":5,"activo":false}] leaves the
                // pharmacy-network card hidden.
                for (int length = this.menuOptions.length(), i = 0; i < length; ++i) {
                    final JSONObject jsonObject = this.menuOptions.getJSONObject(i);
                    final boolean active = jsonObject.getBoolean("activo");
                    switch (jsonObject.getInt("codOpcion")) {
                        case 15: {
                            final CardView cardQuantityPharmacy3 = this.cardQuantityPharmacy;
                            if (cardQuantityPharmacy3 != null) {
                                setCardVisible(cardQuantityPharmacy3, active);
                                // continue moves on to the next array entry, since this switch is
                                // inside the for loop.
                                continue;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("cardButtonQuantityPharmacy");
                            throw null;
                        }
                        case 8: {
                            final CardView cardTutorialApp3 = this.cardTutorialApp;
                            if (cardTutorialApp3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cardButtonTutorialApp");
                                throw null;
                            }
                            setCardVisible(cardTutorialApp3, active);
                            continue;
                        }
                        case 5: {
                            final CardView cardPharmacyNet3 = this.cardPharmacyNet;
                            if (cardPharmacyNet3 != null) {
                                setCardVisible(cardPharmacyNet3, active);
                                continue;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("cardButtonPharmacyNet");
                            throw null;
                        }
                        case 6: {
                            final CardView cardPendingStatus3 = this.cardPendingStatus;
                            if (cardPendingStatus3 != null) {
                                setCardVisible(cardPendingStatus3, active);
                                continue;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("cardButtonPendingStatus");
                            throw null;
                        }
                        case 2: {
                            final CardView cardOrdersHistory3 = this.cardOrdersHistory;
                            if (cardOrdersHistory3 != null) {
                                setCardVisible(cardOrdersHistory3, active);
                                continue;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("cardButtonOrdersHistory");
                            throw null;
                        }
                    }
                }
                // Leaving here after the loop skips the throw below it.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } catch (final Throwable throwable) {
            // rethrow always throws, so it never returns; writing throw in front tells the
            // compiler the catch block cannot complete normally.
            throw rethrow(throwable);
        }
    }

    /**
     * Visibility 0 is View.VISIBLE, and 8 is View.GONE, which also takes the card out of the
     * layout so hidden cards leave no gap.
     */
    public static void setCardVisible(final CardView cardView, final boolean b) {
        if (b) {
            cardView.setVisibility(0);
        }
        else {
            cardView.setVisibility(8);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as it is and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
