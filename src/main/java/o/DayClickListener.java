package o;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

/**
 * The day picker's tap on a day: an enabled day becomes the selected one, is redrawn so, and is
 * told to the picker's listener by its position.
 */
final class DayClickListener implements View.OnClickListener {
    private final DayPickerView picker;
    private final List<DayInfo> days;

    DayClickListener(DayPickerView picker, List<DayInfo> days) {
        this.picker = picker;
        this.days = days;
    }

    @Override
    public final void onClick(View view) {
        int position = picker.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !days.get(position).isEnabled()) {
            return;
        }
        picker.selectedDay = position;
        picker.getAdapter().notifyDataSetChanged();
        if (picker.listener != null) {
            picker.listener.onDayPicked(position);
        }
    }
}
