/*
 * Turns a uri into an executable action. The nested enum maps the uri's scheme and host to a
 * handler subclass, and create instantiates that subclass through its no-arg constructor and
 * stores the uri on it, so execute(Fragment) can run the action. Handlers read their arguments
 * back from that stored uri, either as an already-parsed map or as URL-encoded JSON text that
 * Jackson decodes into the requested type. addParams is a static helper that merges key/value
 * pairs into a request-style map, one level deeper when its method is runscript.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.util.Pair;
import common.ErrorReporter;
import o.AppLog;
import o.PrireRoUri;

public abstract class PrireRoFunction {
    protected static final String TAG = PrireRoFunction.class.getSimpleName();

    /**
     * Instantiates the handler class registered for the uri and initializes it with the uri.
     */
    public static PrireRoFunction create(PrireRoUri uri) {
        // fromUri never returns null, so this catch covers failures such as a handler class
        // without an accessible no-arg constructor; the fallback EmptyFunction gets no setUri
        // call, and callers always receive a non-null function.
        try {
            PrireRoFunction function = PrireRoFunctionType.fromUri(uri).handlerClass.newInstance();
            function.setUri(uri);
            return function;
        } catch (Exception e) {
            ErrorReporter.warn(TAG, "Unable to instantiate class from the uri: " + uri);
            return new EmptyFunction();
        }
    }

    protected PrireRoUri mUri;

    public abstract void execute(Fragment frg);


    public static Map<String, Object> addParam(Map<String, Object> params, Pair<String, Object> param) {
        return addParams(params, Collections.singletonList(param));
    }

    /**
     * Mutates and returns the same map. Pairs go into targetParams.params.params when "method"
     * equals runscript ignoring case, and into targetParams.params otherwise, creating missing
     * maps on the way; e.g. {"method":"runScript"} plus ("a",1) becomes
     * {"method":"runScript","params":{"params":{"a":1}}}. A null target or a null or empty list
     * returns the input untouched. Existing nested "params" values must be HashMaps and "method"
     * must be a String, or the casts throw ClassCastException.
     */
    public static Map<String, Object> addParams(Map<String, Object> targetParams, List<Pair<String, Object>> params) {
        boolean isRunScript = false;
        if (targetParams != null && params != null && !params.isEmpty()) {
            if (targetParams.get("method") != null && ((String) targetParams.get("method")).equalsIgnoreCase("runscript")) {
                isRunScript = true;
                if (targetParams.get("params") == null) {
                    targetParams.put("params", new HashMap<String, Object>());
                }
                if (targetParams.get("params") != null) {
                    if ((HashMap) ((HashMap) targetParams.get("params")).get("params") == null) {
                        ((HashMap) targetParams.get("params")).put("params", new HashMap());
                    }
                }
            } else {
                if (targetParams.get("params") == null) {
                    targetParams.put("params", new HashMap<String, Object>());
                }
            }
            Iterator iterator = params.iterator();
            while (iterator.hasNext()) {
                Pair<String, Object> pair = (Pair<String, Object>) iterator.next();
                if (isRunScript) {
                    ((HashMap) ((HashMap) targetParams.get("params")).get("params")).put(pair.first, pair.second);
                } else {
                    ((HashMap) targetParams.get("params")).put(pair.first, pair.second);
                }

            }
        }
        return targetParams;
    }

    /**
     * An already-parsed params map wins and is converted with convertValue; only when it is null
     * is encodedParams decoded and parsed as JSON. With no uri, or neither form present, the
     * result is null.
     */
    public <T> T getParameters(Class<T> valueType) {
        if (mUri != null && (mUri.params != null || mUri.encodedParams != null)) {
            try {
                ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
                if (mUri.params != null) {
                    return mapper.convertValue(mUri.params, valueType);
                } else {
                    // A percent sign not followed by two hex digits is escaped as %25 first, so
                    // URLDecoder keeps it literally instead of throwing; e.g. "a%zz" becomes
                    // "a%25zz" and decodes back to "a%zz".
                    String rawParams = URLDecoder.decode(mUri.encodedParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    return mapper.readValue(rawParams, valueType);
                }
            } catch (Exception e) {
                showWarningLog("Failed to parse: " + mUri.encodedParams + e.getMessage());
                try {
                    return valueType.newInstance();
                } catch (InstantiationException | IllegalAccessException e1) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The stored map is returned as the same object, so changes to it also change the uri's
     * params; otherwise encodedParams is parsed into a new Map.
     */
    public Map<String, Object> getParameters() {
        if (mUri != null && mUri.params != null) {
            return mUri.params;
        } else {
            return getParameters(Map.class);
        }
    }

    public PrireRoUri getUri() {
        return mUri;
    }

    protected void setUri(PrireRoUri uri) {
        mUri = uri;
    }

    @Override
    public String toString() {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    /**
     * OpenNavFunction and AlertFunction instances always give false here, whatever their uri says.
     */
    public boolean isBeforeStartFunctionWithoutUi() {
        return !(this instanceof OpenNavFunction) && !(this instanceof AlertFunction) && mUri != null && mUri.beforeStartWithoutUi != false;
    }

    public void showWarningLog(String log) {
        AppLog.warn(log);
    }

    /**
     * Each constant pairs the host text matched by fromUri with the handler class that create
     * instantiates.
     */
    public enum PrireRoFunctionType implements Serializable {
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),
        /**
         * This empty host value is reached by fromUri only when the host itself is empty, since
         * any non-prirero scheme already returns this constant earlier.
         */
        SystemFunction("", SystemFunction.class),
        Vibrate("vibrate", VibrateFunction.class),
        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
        SignalFunction("signalhandler", SignalFunction.class),
        StepsFunction("steps", StepsFunction.class),
        PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", ShareExternalFunction.class),
        Logout("logout", LogoutFunction.class),
        PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),
        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
        UnknownFunction("", EmptyFunction.class);

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType(String stringValue, Class<? extends PrireRoFunction> handlerClass) {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        protected static PrireRoFunctionType fromUri(PrireRoUri uri) {
            if (uri == null || uri.scheme == null) {
                return UnknownFunction;
            }
            String host;
            if (!uri.scheme.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }
            host = uri.host;
            // values() is in declaration order and the first match wins, so an empty host matches
            // SystemFunction before UnknownFunction, while a null host matches nothing and falls
            // through.
            for (PrireRoFunctionType function : values()) {
                if (function.stringValue.equalsIgnoreCase(host)) {
                    return function;
                }
            }
            return UnknownFunction;
        }

        public final String getStringValue() {
            return stringValue;
        }
    }
}
