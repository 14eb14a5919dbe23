/*
 * Caches the four text fields and the image of a detail row, looked up once by id when the holder
 * is created, so binding code can set them without searching the view tree again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView quaternaryText;
    public final ImageView icon;

    public DetailViewHolder(View itemView) {
        super(itemView);
        primaryText = itemView.findViewById(R.id.nameLabel);
        secondaryText = itemView.findViewById(R.id.addressLabel);
        tertiaryText = itemView.findViewById(R.id.scheduleLabel);
        quaternaryText = itemView.findViewById(R.id.phoneLabel);
        icon = itemView.findViewById(R.id.styledImg);
    }
}
