/*
 * Deferred task that shows an out-of-range error on the watcher's input layout and names the
 * rejected date in it. It compares the date's year with the current year. It formats the date
 * without the year when they match and with the year otherwise, puts that text into the watcher's
 * error format, then calls the watcher's onInvalid hook.
 */
package o;

import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.os.Build;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class DateErrorRunnable implements Runnable {
    private long timeInMillis;
    private DateTextWatcher watcher;

    DateErrorRunnable(DateTextWatcher watcher, long milliseconds) {
        this.watcher = watcher;
        this.timeInMillis = milliseconds;
    }

    @Override
    public final void run() {
        String format;
        TextInputLayout textInputLayout = this.watcher.textInputLayout;
        String errorFormat = this.watcher.errorFormat;
        Long milliseconds = Long.valueOf(this.timeInMillis);
        Calendar current = StyleAttrHelper.Dates.todayCalendar();
        // The entered instant is read on a UTC calendar, and field 1 (Calendar.YEAR) of both
        // calendars is compared below.
        Calendar date = StyleAttrHelper.Dates.utcCalendar();
        date.setTimeInMillis(milliseconds.longValue());
        if (current.get(1) == date.get(1)) {
            Locale locale = Locale.getDefault();
            // From API 24 the ICU skeleton MMMd gives a localized month and day; older releases
            // derive the same from the medium date pattern (style 2).
            if (Build.VERSION.SDK_INT >= 24) {
                DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton("MMMd", locale);
                instanceForSkeleton.setTimeZone(TimeZone.getTimeZone("UTC"));
                format = instanceForSkeleton.format(new Date(milliseconds.longValue()));
            } else {
                java.text.DateFormat dateInstance = java.text.DateFormat.getDateInstance(2, locale);
                dateInstance.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                SimpleDateFormat simpleFormat = (SimpleDateFormat) dateInstance;
                String pattern = simpleFormat.toPattern();
                // remove the year part from the medium date pattern
                int yearPosition = StyleAttrHelper.Dates.findCharacters(pattern, "yY", 1, 0);
                // A result at or past the pattern length means no year letter was found, so the
                // pattern is kept whole.
                if (yearPosition < pattern.length()) {
                    int month = StyleAttrHelper.Dates.findCharacters(pattern, "EMd", 1, yearPosition);
                    String str = "EMd";
                    // When a weekday, month or day field follows the year, a comma also stops the
                    // backward scan. The span from just after that stop up to the next field, or
                    // to the pattern end, is replaced by one space.
                    if (month < pattern.length()) {
                        str = "EMd,";
                    }
                    pattern = pattern.replace(pattern.substring(StyleAttrHelper.Dates.findCharacters(pattern, str, -1, yearPosition) + 1, month), " ").trim();
                }
                simpleFormat.applyPattern(pattern);
                format = simpleFormat.format(new Date(milliseconds.longValue()));
            }
        } else {
            format = DateStrings.formatWithYear(milliseconds.longValue(), Locale.getDefault());
        }
        textInputLayout.setError(String.format(errorFormat, new Object[]{format}));
        this.watcher.onInvalid();
    }
}
