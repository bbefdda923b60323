/*
 * Opens the calendar app's new-event screen, filled in from the function's parameters. Start and
 * end times arrive in seconds and are converted to the milliseconds the calendar extras use.
 * Nothing is started when no app can handle the intent.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import o.CalendarPermission;
import common.Logger;
import o.PermissionRequester;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {
    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String allDayKey = "is_all_day";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";
    private static final String urlKey = "url";

    @Override
    public void execute(Fragment fragment) {

        Map<String, Object> params = getParameters();

        String title = params.get(titleKey) == null ? "" : params.get(titleKey).toString();
        String description = params.get(descriptionKey) == null ? "" : params.get(descriptionKey).toString();
        String location = params.get(locationKey) == null ? "" : params.get(locationKey).toString();
        // The value for is_all_day is converted by CouchTyper, with false given as the fallback
        // argument.
        boolean isAllDayEvent = CouchTyper.toBoolean(params.get(allDayKey), false);
        String url = params.get(urlKey) == null ? "" : params.get(urlKey).toString();
        Number secondsStartTime = CouchTyper.toNumber(params.get(startSecondsKey));
        // Seconds are converted to milliseconds, so 3600 becomes 3,600,000. A missing value makes
        // the event start at the current time.
        long startTime = secondsStartTime == null ? DateTime.now().getMillis() : TimeUnit.SECONDS.toMillis(secondsStartTime.longValue());
        Number secondsEndTime = CouchTyper.toNumber(params.get(endSecondsKey));
        // A missing end also falls back to now, so an event with neither date begins and ends at
        // about the same moment.
        long endTime = secondsEndTime == null ? DateTime.now().getMillis() : TimeUnit.SECONDS.toMillis(secondsEndTime.longValue());

        Intent calendarIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllDayEvent)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + url)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY,
                        CalendarContract.Events.AVAILABILITY_BUSY);
        // resolveActivity returns null when no installed app accepts the insert intent. In that
        // case the call is only logged.
        if (calendarIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            PermissionRequester permissionRequester = PermissionRequester.getInstance();
            // The calendar permission is requested just before the activity is started.
            permissionRequester.requestPermission(new CalendarPermission());
            fragment.startActivityForResult(calendarIntent, 27083);
        } else {
            Logger.log("Calendar app not found");
        }
    }
}
