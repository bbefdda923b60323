/*
 * Validates a typed date as the user edits a text field. Each change cancels any pending error,
 * clears the shown error and reports null, then parses non-empty text with the given format.
 * Unparsable text schedules a format-help message and a date outside the constraints schedules a
 * DateErrorRunnable. An accepted date goes to onValidDate at once. Both error tasks run after one
 * second and end by calling onInvalid.
 */
package o;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.Month;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public abstract class DateTextWatcher extends TextWatcherAdapter {
    private final CalendarConstraints calendarConstraints;
    final DateFormat dateFormat;
    final String errorFormat;
    private final Runnable invalidRunnable;
    final TextInputLayout textInputLayout;
    private Runnable validationRunnable;

    /**
     * Receives the accepted date in epoch milliseconds, and null at the start of every text
     * change.
     */
    protected abstract void onValidDate(Long l);

    protected void onInvalid() {
    }

    public DateTextWatcher(final String rangeText, DateFormat dateFormat, TextInputLayout inputLayout, CalendarConstraints constraints) {
        this.dateFormat = dateFormat;
        this.textInputLayout = inputLayout;
        this.calendarConstraints = constraints;
        // Loaded once; DateErrorRunnable fills it with the formatted out-of-range date.
        this.errorFormat = inputLayout.getContext().getString(2132017387);
        final DateFormat exampleFormat = dateFormat;
        final TextInputLayout errorLayout = inputLayout;
        this.invalidRunnable = new Runnable() {
            @Override
            public final void run() {
                Context context = errorLayout.getContext();
                String invalidFormatError = context.getString(R.string.mtrl_picker_invalid_format);
                // The message has three lines: the invalid-format notice, usage text naming
                // rangeText, and an example made by formatting today with the watcher's own
                // DateFormat.
                String invalidFormatUsage = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), new Object[]{rangeText});
                String invalidFormatExample = String.format(context.getString(R.string.mtrl_picker_invalid_format_example), new Object[]{exampleFormat.format(new Date(StyleAttrHelper.Dates.todayCalendar().getTimeInMillis()))});
                StringBuilder sb = new StringBuilder(invalidFormatError);
                sb.append("\n");
                sb.append(invalidFormatUsage);
                sb.append("\n");
                sb.append(invalidFormatExample);
                errorLayout.setError(sb.toString());
                onInvalid();
            }
        };
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancelling both pending tasks first means only an error for the latest text can appear.
        this.textInputLayout.removeCallbacks(this.invalidRunnable);
        this.textInputLayout.removeCallbacks(this.validationRunnable);
        this.textInputLayout.setError(null);
        // Reporting null here withdraws any date accepted from earlier text before the new text is
        // checked.
        onValidDate(null);
        if (!TextUtils.isEmpty(s)) {
            try {
                Date date = this.dateFormat.parse(s.toString());
                this.textInputLayout.setError(null);
                long milliseconds = date.getTime();
                // A date the constraints' validator rejects skips the range check and goes
                // straight to the delayed error.
                if (this.calendarConstraints.AudioAttributesCompatParcelizer.read(milliseconds)) {
                    // the date must lie between the first day of the start month and the last day of the end month
                    CalendarConstraints constraints = this.calendarConstraints;
                    Calendar startOfRange = StyleAttrHelper.Dates.dayCopy(constraints.IconCompatParcelizer.RemoteActionCompatParcelizer);
                    startOfRange.set(Calendar.DAY_OF_MONTH, 1);
                    boolean isValidDate = false;
                    // Dates before the first day of the start month fail without the end check;
                    // otherwise the end bound is the end month's calendar with its day of month
                    // set to read_3.
                    if (startOfRange.getTimeInMillis() <= milliseconds) {
                        Month endMonth = constraints.read_3;
                        int daysInMonth = endMonth.read_3;
                        Calendar endOfRange = StyleAttrHelper.Dates.dayCopy(endMonth.RemoteActionCompatParcelizer);
                        endOfRange.set(Calendar.DAY_OF_MONTH, daysInMonth);
                        isValidDate = milliseconds <= endOfRange.getTimeInMillis();
                    }
                    if (isValidDate) {
                        onValidDate(Long.valueOf(date.getTime()));
                        return;
                    }
                }
                Runnable runnable = new DateErrorRunnable(this, milliseconds);
                this.validationRunnable = runnable;
                // The one-second delay lets the user keep typing; the next change removes this
                // task before it shows the error.
                this.textInputLayout.postDelayed(runnable, 1000);
            } catch (ParseException e) {
                // Unparsable text gets the format-help message, under the same delay and
                // cancellation.
                this.textInputLayout.postDelayed(this.invalidRunnable, 1000);
            }
        }
    }
}
