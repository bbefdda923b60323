/*
 * Turns notification extras into function-execution intents. The "events" extra holds either a
 * JSON array of strings or one raw event. Each event is parsed into a target by
 * FunctionTargetParser, put on an intent with a fixed action and handed to the shared
 * IntentDispatcher. The constructor calls init on NotificationHelper's instance before storing the
 * bundle. Afterwards the payload extra is parsed as JSON, and its errors are ignored.
 */
package o;

import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventIntentTask extends BaseTask {
        private Bundle extras;

        public EventIntentTask(Bundle bundle) {
            NotificationHelper.instance.init();
            this.extras = bundle;
        }

        @Override
        public final void execute() {
            ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
            String string = this.extras.getString("events");
            // Stays empty when "events" is absent, so no intents are sent.
            ArrayList arrayList = new ArrayList();
            if (string != null) {
                try {
                    // A valid array such as ["a","b"] adds each element. Elements are cast to
                    // String before the per-event try, so a non-string element ends execute with a
                    // ClassCastException.
                    arrayList.addAll(mapper.readValue(string, List.class));
                } catch (Exception unused) {
                    // Text that does not parse as a JSON list, such as a bare event string, is
                    // kept whole as one event.
                    if (string != null) {
                        arrayList.add(string);
                    }
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String event = (String) it.next();
                // A new RenderValues for every event keeps parse state from carrying over between
                // events.
                RenderValues values = new RenderValues();
                // A failure while parsing or dispatching one event is swallowed, so the remaining
                // events are still sent.
                try {
                    Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                    intent.putExtra("target", FunctionTargetParser.parse(event, values));
                    IntentDispatcher.getInstance().dispatch(intent);
                } catch (Exception unused2) {
                }
            }
            this.extras.getString("notification");
            try {
                // Any exception from reading or parsing the payload is swallowed, so a missing or
                // malformed payload does not fail the task.
                Map map = mapper.readValue(this.extras.getString("payload"), Map.class);
                map.get("flushrepl");
                map.get("type");
                map.get("");
                map.get("pid");
            } catch (Exception unused3) {
            }
        }
    }
