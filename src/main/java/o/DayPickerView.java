/*
 * Shows a horizontal, scrollable strip of days and highlights one of them. setDays stores the list
 * and installs a fresh horizontal layout manager and adapter. The adapter reads the list and
 * selectedDay from the enclosing view at bind time. It colours text and backgrounds by selection
 * state and contrast appearance and dims disabled days. scrollToSelectedDay needs setDays to have
 * run first, because it uses the layout manager that setDays creates.
 */
package o;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.agenda.DayInfo;
import com.prirero.vibaa17.R;

import java.util.List;

public class DayPickerView extends RecyclerView {

    private List<DayInfo> days;

    private LinearLayoutManager layoutManager;

    OnDayPickedListener listener;
    /**
     * -1 matches no position, so no day is highlighted until a caller sets it; assigning it does
     * not rebind rows, which show the new value only when next bound.
     */
    public int selectedDay = -1;

    public DayPickerView(Context context) {
        super(context);

        init(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(context.getResources().getColor(android.R.color.white));

        getItemAnimator().setChangeDuration(100);
        getItemAnimator().setMoveDuration(100);
    }

    public void setListener(OnDayPickedListener listener) {
        this.listener = listener;
    }

    public void setDays(List<DayInfo> days) {
        this.days = days;

        // Each call replaces both the layout manager and the adapter, so scroll state from an
        // earlier list is not kept.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        setAdapter(new DayAdapter(new DayClickListener(DayPickerView.this, days)));
    }

    public final void scrollToSelectedDay() {
        // Does nothing before setDays. The offset is half the view width minus half a dimension
        // resource; for example, width 1080 and dimension 120 give an offset of 480.
        if (layoutManager != null) {
            int padding = getResources().getDimensionPixelSize(2131165284) / 2;
            layoutManager.scrollToPositionWithOffset(selectedDay, getMeasuredWidth()/2 - padding);
        }
    }

    public interface OnDayPickedListener {

        void onDayPicked(int day);
    }

    public final class DayAdapter extends Adapter<DayAdapter.DayViewHolder> {

        private DayPickerView dayPicker = DayPickerView.this;

        /**
         * Contrast colours are fetched once when the adapter is built and reused for every bind.
         */
        private final ContrastModeHelper colors = DependencyContainer.getStringBuffer();
        private OnClickListener clickListener;

        public DayAdapter(OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public final class DayViewHolder extends ViewHolder{

            private TextView dayNumber;
            private TextView dayOfWeek;
            private View selection;
            private RelativeLayout container;

            public DayViewHolder(View itemView){
                super(itemView);

                container = (RelativeLayout) itemView.findViewById(R.id.dayLayoutContainer);
                dayNumber = (TextView) itemView.findViewById(R.id.day);
                dayOfWeek = (TextView) itemView.findViewById(R.id.dayOfWeek);
                selection = itemView.findViewById(R.id.selection);
            }
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty, so setDays(null) yields an empty strip.
            return dayPicker.days == null ? 0 : dayPicker.days.size();
        }

        @Override
        public final void onBindViewHolder(DayViewHolder holder, int position) {
            DayInfo dayInfo = dayPicker.days.get(position);
            holder.itemView.setContentDescription(dayInfo.getAccessibilityText());

            holder.dayNumber.setText(String.valueOf(dayInfo.getDate()));
            holder.dayOfWeek.setText(dayInfo.getDayOfWeek());

            // Selection is by position, so selectedDay must index the same list given to setDays.
            boolean selected = dayPicker.selectedDay == position;
            // Disabled days are drawn at 38% opacity across all four views and, further down, made
            // non-clickable.
            float alpha = dayInfo.isEnabled() ? 1 : 0.38f;

            View[] items = new View[] {
                    holder.dayNumber,
                    holder.dayOfWeek,
                    holder.selection,
                    holder.container
            };

            for (View view : items) {
                // Views missing from the row layout come back null from findViewById and are
                // skipped.
                if (view != null) {
                    if (view instanceof TextView) {
                        // Unselected text is black in the default appearance. Any other appearance
                        // uses Foreground1 with a white fallback whether or not the day is
                        // selected, and a selected day in the default appearance uses
                        // accounts_trash_tint.
                        int textColor = Color.BLACK;
                        if (selected) {
                            textColor = colors.getAppearance() != ContrastModeHelper.Appearance.Default ? colors.getColor(ContrastModeColor.Foreground1, Color.WHITE) : ContextCompat.getColor(dayPicker.getContext(), R.color.accounts_trash_tint);
                        } else {
                            if (colors.getAppearance() != ContrastModeHelper.Appearance.Default)
                                textColor = colors.getColor(ContrastModeColor.Foreground1, Color.WHITE);
                        }

                        ((TextView) view).setTextColor(textColor);
                    } else {
                        // Non-text views get a background: selected uses Background1 or a colour
                        // resource, unselected uses Background3 or transparent, with black as the
                        // contrast fallback.
                        int backgroundColor;
                        if (selected) {
                            backgroundColor = colors.getAppearance() != ContrastModeHelper.Appearance.Default ? colors.getColor(ContrastModeColor.Background1, Color.BLACK) : ContextCompat.getColor(dayPicker.getContext(), 2131099793);
                        } else {
                            backgroundColor = colors.getAppearance() != ContrastModeHelper.Appearance.Default ? colors.getColor(ContrastModeColor.Background3, Color.BLACK) : ContextCompat.getColor(dayPicker.getContext(), android.R.color.transparent);
                        }

                        view.setBackgroundColor(backgroundColor);
                    }

                    view.setAlpha(alpha);
                }
            }

            holder.itemView.setClickable(dayInfo.isEnabled());
        }

        @Override
        public final DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar_day, parent, false);
            // The same listener instance is attached to every row created.
            view.setOnClickListener(clickListener);

            return new DayViewHolder(view);
        }
    }
}
