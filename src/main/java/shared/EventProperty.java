package shared;

import com.fasterxml.jackson.annotation.JsonInclude;
import app.AnalyticsProperty;
import com.prirero.android.models.ActivationInfo;

/**
 * The properties that every login analytics event carries, whatever its kind: its name, the
 * activation type and branding it happened under, and the server's error code when it failed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class EventProperty extends AnalyticsProperty {
    public String name;
    public ActivationInfo.Type activationType;
    public String appBranding;
    public Integer errorCode;
}
