package o;

import org.json.JSONException;
import org.json.JSONObject;

final class SuperPropertiesWriter implements JsonTransform {
    private JSONObject experiments;

    SuperPropertiesWriter(JSONObject experiments) {
        this.experiments = experiments;
    }

    @Override
    public final JSONObject apply(JSONObject properties) {
        try {
            properties.put("$experiments", this.experiments);
        } catch (JSONException e) {
            MixpanelLog.log("MixpanelAPI.ViewCrawler", "Can't write $experiments super property", e);
        }
        return properties;
    }
}
