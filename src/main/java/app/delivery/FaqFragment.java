/*
 * Shows frequently asked questions, fetched from the server, in a vertical RecyclerView.
 * onViewCreated binds the views and builds the adapter on the items list. It then issues a fetch
 * tagged "preguntasFrecuentes". The reply arrives through onListResponse, which clears and refills
 * that same list, notifies the adapter and hides the progress bar.
 */
package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.callbacks.ClickDispatcher;
import app.model.ItemPreguntaFrecuente;

import com.telsalin.pap.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class FaqFragment extends BaseFragment {
	/**
	 * Final, so each refresh clears and refills the one instance that was passed to the adapter.
	 */
	public final ArrayList items;
	public TextView emptyView;
	public MixedListAdapter adapter;
	public ProgressBar progressBar;
	public TextView returnButton;
	public static final int $stable = 0;

	public FaqFragment() {
		this.items = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.fragment_faq, container, false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View view2 = view.findViewById(R.id.emptyView);
		this.emptyView = (TextView) view2;
		view2 = view.findViewById(R.id.progressBar);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.progressBar = (ProgressBar) view2;
		view2 = view.findViewById(R.id.textViewReturn);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.returnButton = (TextView) view2;
		final Context context = requireContext();
		final LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		final ArrayList list1 = this.items;
		// The adapter is created before the RecyclerView is configured, and it gets the same list
		// that onListResponse fills later.
		this.adapter = new MixedListAdapter(2, list1);
		RecyclerView lv = (RecyclerView) view.findViewById(R.id.itemList);
		// With a fixed size, RecyclerView need not re-measure itself when item contents change.
		// With nested scrolling off, the list does not take part in nested scrolling with a
		// scrolling parent.
		lv.setHasFixedSize(true);
		lv.setNestedScrollingEnabled(false);
		lv.setLayoutManager(layoutManager1);
		if (this.adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
			this.adapter = null;
		}
		MixedListAdapter viewAdapter1 = this.adapter;
		lv.setAdapter(viewAdapter1);
		View tv = this.returnButton;
		if (tv == null) {
			Intrinsics.throwUninitializedPropertyAccessException("textViewReturn");
			tv = null;
		}
		tv.setOnClickListener(new ClickDispatcher(22, this));
		Context lhost = lv.getContext();
		// Draws a divider between rows, using the layout manager's vertical orientation.
		androidx.recyclerview.widget.DividerItemDecoration itemDecoration1 = new androidx.recyclerview.widget.DividerItemDecoration(lhost, layoutManager1.getOrientation());
		lv.addItemDecoration(itemDecoration1);
		// The tag is set before the fetch and passed along with it to name this request.
		this.tag = "preguntasFrecuentes";
		getHttpNetwork().fetch("pap/get/cargarPreguntasFrecuentes", new RequestParams(), this.tag);
	}

	/**
	 * Each array element must be an object with string fields "titulo" and "texto". If either is
	 * absent, getString throws JSONException, which the catch rethrows unchecked. A two-element
	 * array leaves two ItemPreguntaFrecuente entries, in array order.
	 */
	@Override
	public void onListResponse(JSONArray jsonArray) {
		try {
			Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
			ArrayList list1 = this.items;
			// Clearing first makes a repeated response replace the earlier questions instead of
			// being appended to them.
			list1.clear();
			int i = 0;
			int lendefault = jsonArray.length();
			while(i < lendefault) {
				JSONObject sonObject = jsonArray.getJSONObject(i);
				String res = sonObject.getString("titulo");
				String string = sonObject.getString("texto");
				Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
				list1.add(new ItemPreguntaFrecuente(res, string));
				i = i + 1;
			}
			// 0 is View.VISIBLE. This method only switches the empty view on, when the array had
			// no elements.
			if (list1.isEmpty()) {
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
			// 8 is View.GONE, so the progress bar disappears after any completed parse, empty or
			// not.
			pr.setVisibility(8);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked JSON exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
