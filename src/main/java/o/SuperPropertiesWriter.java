/*
 * Mixpanel super-property update that writes the stored experiments object into the incoming
 * properties under $experiments and returns that same object. A JSONException from put is logged,
 * and the properties are returned without the write.
 */
package o;

import com.mixpanel.android.mpmetrics.SuperPropertyUpdate;
import com.mixpanel.android.util.MPLog;

import org.json.JSONException;
import org.json.JSONObject;

final class SuperPropertiesWriter implements SuperPropertyUpdate {
    private JSONObject experiments;

    SuperPropertiesWriter(JSONObject experiments) {
        this.experiments = experiments;
    }

    @Override
    public final JSONObject update(JSONObject properties) {
        try {
            properties.put("$experiments", this.experiments);
        } catch (JSONException e) {
            MPLog.e("MixpanelAPI.ViewCrawler", "Can't write $experiments super property", e);
        }
        return properties;
    }
}
