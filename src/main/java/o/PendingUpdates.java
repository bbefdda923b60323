/*
 * Holds surveys, in-app notifications and a JSON array received from updates, and hands them out
 * one at a time. update stores the raw array through the store and appends surveys and
 * notifications whose ids are new. It replaces the JSON array whenever that array contains an id
 * not seen before, and calls the listener once if anything changed. Seen JSON ids live in a static
 * set shared by every instance, so an id seen by one instance counts for all. The instance monitor
 * guards instance state, and update takes the static set's lock before it.
 */
package o;

import com.mixpanel.android.mpmetrics.InAppNotification;
import com.mixpanel.android.mpmetrics.Survey;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PendingUpdates {
    private JSONArray jsonData;
    public final String name;
    private final OnChangeListener listener;
    String token;
    @Deprecated
    final List<Survey> surveys;
    final List<InAppNotification> notifications;
    private final UpdatesStore store;
    @Deprecated
    private final Set<Integer> seenSurveyIds;
    private final Set<Integer> seenNotificationIds;
    /**
     * Static, so it is shared across instances; update locks it before locking the instance, and
     * other code that takes both locks must keep that order.
     */
    private static final Set<Integer> seenJsonIds = new HashSet<>();

    public interface OnChangeListener {
        void onChanged();
    }

    public PendingUpdates(String str, OnChangeListener onChangeListener, UpdatesStore updatesStore) {
        name = str;
        listener = onChangeListener;
        store = updatesStore;
        token = null;
        surveys = new LinkedList<>();
        notifications = new LinkedList<>();
        seenSurveyIds = new HashSet<>();
        seenNotificationIds = new HashSet<>();
        jsonData = new JSONArray();
    }

    public final String getToken() {
        String str;
        synchronized(this) {
            str = token;
        }
        return str;
    }

    public final void update(List<Survey> list, List<InAppNotification> list2, JSONArray jsonArray, JSONArray jsonArray2) {
        boolean changed = false;
        synchronized(seenJsonIds) {
        synchronized(this) {
            store.store(jsonArray);
            for(Survey value : list) {
                int surveyId = value.read;
                // Ids stay in the seen sets after a pop, so an item removed by a pop is not queued
                // again by a later update carrying the same id.
                if(!seenSurveyIds.contains(surveyId)) {
                    seenSurveyIds.add(surveyId);
                    surveys.add(value);
                    changed = true;
                }
            }
            for(InAppNotification next : list2) {
                int notificationId = next.RemoteActionCompatParcelizer;
                if(!seenNotificationIds.contains(notificationId)) {
                    seenNotificationIds.add(notificationId);
                    notifications.add(next);
                    changed = true;
                }
            }
            boolean foundNewJson = false;
            int length = jsonArray2.length();
            for(int i = 0; i < length; i++) {
                try {
                    JSONObject jsonObject = jsonArray2.getJSONObject(i);
                    // One unseen id makes the whole incoming array replace jsonData. For example,
                    // seen ids {1,2} and incoming ids [2,3] replace the data and reset the seen
                    // ids to {2,3}, while incoming [1] alone changes nothing. Entries that fail to
                    // parse are reported and skipped.
                    if(!seenJsonIds.contains(jsonObject.getInt("id"))) {
                        foundNewJson = true;
                        this.jsonData = jsonArray2;
                        break;
                    }
                } catch(JSONException e) {
                    Diagnostics.reportError();
                }
            }
            boolean changedAfterJson;
            if(foundNewJson) {
                seenJsonIds.clear();
                for(int i2 = 0; i2 < length; i2++) {
                    try {
                        JSONObject jsonObject2 = this.jsonData.getJSONObject(i2);
                        seenJsonIds.add(jsonObject2.getInt("id"));
                    } catch(JSONException e) {
                        Diagnostics.reportError();
                    }
                }
                changedAfterJson = true;
            } else {
                changedAfterJson = changed;
            }
            // An empty incoming array while ids are known clears both the ids and the data and
            // counts as a change; an empty array with no known ids changes nothing.
            if((length == 0) && seenJsonIds.size() > 0) {
                seenJsonIds.clear();
                this.jsonData = new JSONArray();
                changed = true;
            } else {
                changed = changedAfterJson;
            }
            list.size();
            list2.size();
            jsonArray2.length();
            Diagnostics.reportState();
            // The listener runs while both locks are still held.
            if(changed && listener != null) {
                listener.onChanged();
            }
        }
        }
    }

    @Deprecated
    public final Survey popSurvey(boolean requeue) {
        synchronized(this) {
            if(!surveys.isEmpty()) {
                Survey remove = surveys.remove(0);
                if(requeue) {
                    surveys.add(remove);
                }
                return remove;
            }
        }
        return null;
    }

    public final JSONArray getJsonData() {
        JSONArray jsonArray;
        synchronized(this) {
            jsonArray = jsonData;
        }
        return jsonArray;
    }

    /**
     * Same rotation as popSurvey; state is reported after a removal without requeue and when the
     * queue is empty, which returns null.
     */
    public final InAppNotification popNotification(boolean requeue) {
        synchronized(this) {
            if(!notifications.isEmpty()) {
                InAppNotification remove = notifications.remove(0);
                if(requeue) {
                    notifications.add(remove);
                } else {
                    Diagnostics.reportState();
                }
                return remove;
            } else {
                Diagnostics.reportState();
                return null;
            }
        }
    }
}
