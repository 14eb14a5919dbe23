/*
 * Reports a row tap to the adapter's clickListener with the position fixed when this forwarder was
 * made at bind time, not read again at tap time.
 */
package app.adapters;

import android.view.View;

public final class ItemClickForwarder implements View.OnClickListener {
    public final MultiViewAdapter2 adapter;
    public final int position;

    public ItemClickForwarder(MultiViewAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.clickListener.onItemClick(view, this.position);
    }
}
