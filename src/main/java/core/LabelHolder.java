package core;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** A list row whose label slides in when it is first drawn. */
public class LabelHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public LabelHolder(View itemView, TextView label) {
        super(itemView);
        this.label = label;
    }
}
