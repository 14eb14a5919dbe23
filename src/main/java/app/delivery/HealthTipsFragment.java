/*
 * Lists health tips fetched from the server and opens a detail screen when one is tapped.
 * onViewCreated wires a MultiViewAdapter2 over the items list and registers this fragment as its
 * click listener. It then fetches with the tag "consejosSalud", and onListResponse refills items
 * and refreshes the adapter. On a tap, onItemClick publishes the whole list through the static
 * ItemRegistry.items. It then starts ActivityConsejoSalud with the tapped position as the
 * "dataPosition" extra.
 */
package app.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiViewAdapter2;
import app.model.ConsejoSaludItem;
import app.model.ItemRegistry;
import app.listeners.ItemClickListener;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityConsejoSalud;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * @see ActivityConsejoSalud
 */
public final class HealthTipsFragment extends BaseFragment implements ItemClickListener {
	public TextView emptyView;
	public ProgressBar progressBar;
	public MultiViewAdapter2 adapter;
	/**
	 * Final list given to the adapter; each response clears and refills this same instance.
	 */
	public final ArrayList items;

	public HealthTipsFragment() {
		items = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.fragment_recycler_list, container, false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View view2 = view.findViewById(R.id.emptyView);
		this.emptyView = (TextView) view2;
		view2 = view.findViewById(R.id.progressBar);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.progressBar = (ProgressBar) view2;
		final Context context = requireContext();
		final LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		final ArrayList list = this.items;
		(this.adapter = new MultiViewAdapter2(1, list)).setClickListener(this);
		RecyclerView lv = (RecyclerView) view.findViewById(R.id.itemList);
		lv.setHasFixedSize(true);
		lv.setNestedScrollingEnabled(false);
		lv.setLayoutManager(layoutManager1);
		if (this.adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
			this.adapter = null;
		}
		MultiViewAdapter2 viewAdapter = this.adapter;
		lv.setAdapter(viewAdapter);
		Context lhost = lv.getContext();
		androidx.recyclerview.widget.DividerItemDecoration itemDecoration1 = new androidx.recyclerview.widget.DividerItemDecoration(lhost, layoutManager1.getOrientation());
		lv.addItemDecoration(itemDecoration1);
		// The tag set here travels with the fetch to name this request.
		this.tag = "consejosSalud";
		getHttpNetwork().fetch("generic/get/listarConsejosSalud/", new RequestParams(), this.tag);
	}

	/**
	 * Each array element must be an object with string fields "titulo" and "contenido". A missing
	 * field makes getString throw JSONException, which the catch rethrows unchecked. Each tip is
	 * built with an empty string as its third argument.
	 */
	@Override
	public void onListResponse(JSONArray jsonArray) {
		try {
			Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
			ArrayList list = this.items;
			// Clearing first makes a later response replace, not extend, the current tips.
			list.clear();
			int i = 0;
			int lendefault = jsonArray.length();
			while(i < lendefault) {
				JSONObject sonObject = jsonArray.getJSONObject(i);
				String str = sonObject.getString("titulo");
				String str3 = sonObject.getString("contenido");
				Intrinsics.checkNotNullExpressionValue(str3, "getString(...)");
				list.add(new ConsejoSaludItem(str, str3, ""));
				i = i + 1;
			}
			// 0 is View.VISIBLE. The empty view is only switched on, when the array had no
			// elements.
			if (list.isEmpty()) {
				TextView textView1 = this.emptyView;
				if (textView1 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mTextEmptyView");
					textView1 = null;
				}
				textView1.setVisibility(0);
			}
			androidx.recyclerview.widget.RecyclerView.Adapter viewAdapter1 = this.adapter;
			if (viewAdapter1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
				viewAdapter1 = null;
			}
			viewAdapter1.notifyDataSetChanged();
			View pr = this.progressBar;
			if (pr == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
				pr = null;
			}
			// 8 is View.GONE, hiding the progress bar after any completed parse.
			pr.setVisibility(8);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Stores the list before starting the activity, so the position sent as "dataPosition" refers
	 * to the same list the adapter shows.
	 */
	@Override
	public void onItemClick(View aView, int position) {
		Intrinsics.checkNotNullParameter(aView, "aView");
		ArrayList registry = this.items;
		Intrinsics.checkNotNullParameter(registry, "<set-?>");
		// The list itself is shared, not copied, so a later onListResponse here also changes what
		// ItemRegistry.items holds.
		ItemRegistry.items = registry;
		Context requireContext = requireContext();
		final Intent add = new Intent(requireContext, ActivityConsejoSalud.class);
		add.putExtra("dataPosition", position);
		startActivity(add);
	}

	// Rethrows checked JSON exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
