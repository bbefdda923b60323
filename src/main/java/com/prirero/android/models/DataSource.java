/*
 * Holds a block's data source configuration bound from JSON through annotated fields only, since
 * getter, is-getter and setter auto-detection are turned off. mSource may be a String, a Map or a
 * List; getSource1stElement turns it into a map with CouchTyper.asMap, falling back to an empty
 * map on a ClassCastException, and most getters read one key from that mapping. Top-level doc_id
 * and params take precedence over the same keys inside the source. The webview getters read a
 * separate webview map and return null when it is absent.
 */
package com.prirero.android.models;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import common.ErrorLogger;
import o.ReflectionHelper;
import o.IntArrayHolder;
import o.MkdirsSafeConfig;

@SuppressWarnings("PMD.TooManyFields")
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class DataSource implements Serializable {
	protected static final String TAG = "DataSource";

    private static final long serialVersionUID = -2338938507426481666L;

    /**
     * Defaults to true when the JSON has no enabled key.
     */
    @JsonProperty("enabled")
	protected boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}

	@JsonProperty("camera")
	Map<String, Object> mCamera;

	@JsonProperty("default")
	String mDefaultItem;

	@JsonProperty("doc_id")
	String mDocId;

	@JsonProperty("headers")
	Map<String, Object> mHeaders;

	@JsonProperty("library")
	Map<String, Object> mLibrary;

	@JsonProperty("params")
	Map<String, Object> mParams;

	@JsonProperty("qr")
	Map<String, Object> mQR;

	@JsonProperty("raw_response")
	boolean mRawResponse;
	@JsonProperty("reload_on")
	Map<String, Object> mReloadOn;
	@JsonProperty("source")
	Object mSource;
	@JsonProperty("type")
	String mType;
	@JsonProperty("url")
	String mUrl;
	@JsonProperty("webview")
	Map<String, Object> mWebview;
	@JsonProperty("force_render_response")
	boolean mShouldRenderResponse;

	public boolean shouldRenderResponse(){
		return CouchTyper.toBoolean(mShouldRenderResponse, false);
	}

	public Map<String, Object> getCamera() {
		return this.mCamera;
	}

	public String getDefault() {
		return this.mDefaultItem;
	}

	/**
	 * The value is cast to String, so a non-string design_doc throws ClassCastException; a missing
	 * one gives null.
	 */
	public String getDesignDoc() {
		return (String) getSourceMapping().get("design_doc");
	}

	/**
	 * A top-level doc_id wins over source.doc_id, e.g. both set to "a" and "b" gives "a".
	 */
	public String getDocId() {
		if (this.mDocId != null)
			return this.mDocId;
		return (String) getSourceMapping().get("doc_id");
	}

	public String getMethod() {
		return (String) getSourceMapping().get("method");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getBody() {
		// A non-Map source gives a fresh mutable map, while a Map source with no body gives an
		// immutable empty map that callers must not change.
		if (!(mSource instanceof Map))
			return new HashMap<>();

		Map<String, Object> body = (Map<String, Object>) getSourceMapping().get("body");

		return body == null ? Collections.<String, Object>emptyMap() : body;
	}

	@SuppressWarnings("unchecked")
	public Map<String, String> getSourceHeaders() {
		if (!(mSource instanceof Map))
			return new HashMap<>();

		Map<String, String> headers = (Map<String, String>) getSourceMapping().get("headers");

		return headers == null ? Collections.<String, String>emptyMap() : headers;
	}

	public String getSourceUrl() {
		return CouchTyper.asString(getSource1stElement().get("url"));
	}

	/**
	 * A plain String source is itself the script path; otherwise the path key of the source
	 * mapping is used.
	 */
	public String getJsPath() {
		if (mSource instanceof String) {
			return (String) this.mSource;
		} else {
			return CouchTyper.asString(getSource1stElement().get("path"));
		}
	}

	@JsonIgnore
	public AppScriptInfo getAppScriptInfo() {
		// Pairs the script path with the same params getParams resolves.
		return AppScriptInfo.fromPathAndParams(getJsPath(), getParams());
	}

	public String getRemoteDbName() {
		return CouchTyper.asString(getSource1stElement().get("db"));
	}

	public String getRemoteDbUrl() {
		return CouchTyper.asString(getSource1stElement().get("db_url"));
	}

	public Map<String, Object> getHeaders() {
		return this.mHeaders;
	}

	public Map<String, Object> getLibrary() {
		return this.mLibrary;
	}

	public String getList() {
		return (String) getSourceMapping().get("list");
	}

	public String getMapping(String key) {
		return (String) getSourceMapping().get(key);
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getParams() {
		if (this.mParams != null)
			return this.mParams;

		if (!(mSource instanceof Map))
			return new HashMap<>();

		try {
			if (getSourceMapping().get("params") != null)
				return (Map<String, Object>) getSourceMapping().get("params");
			else
				return new HashMap<>();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		return new HashMap<>();
	}

	@SuppressWarnings("unchecked")
	public String getQRMapping(String key) {
		// Looks up qr.mapping[key]; null when there is no qr, no mapping or no such key.
		if (this.mQR != null) {
			Map<String, String> mapping = (Map<String, String>) this.mQR.get("mapping");
			if (mapping != null)
				return mapping.get(key);
		}
		return null;
	}

	/**
	 * Builds a new ReloadTriggers from reload_on on each call.
	 */
	public ReloadTriggers getReloadTriggers() {
		return new ReloadTriggers(mReloadOn);
	}

	public Map<String, Object> getReloadOn() {
		return mReloadOn;
	}

	/**
	 * Any throwable raised inside, checked or not, leaves through sneakyThrow unchanged, so
	 * callers can receive checked exceptions this method does not declare.
	 */
	public String getShow() {
		// integrity check: fails on purpose when the two stored counters differ
		try {
			Object[] counters;
			resolved: {
				stale: {
					try {
						int classIndex = (ViewConfiguration.getTapTimeout() >> 16) + 3;
						long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						long lastCheck = ((Class) ReflectionHelper.loadClass(classIndex,
								(char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1),
								131 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getField("read")
								.getLong(null);
						if (lastCheck == -1L) {
							break stale;
						}
						if (lastCheck + 1931L < (Long) Class.forName("android.os.SystemClock")
								.getDeclaredMethod("elapsedRealtime").invoke(null)) {
							break stale;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					counters = (Object[]) ((Class) ReflectionHelper.loadClass(3
							- (ViewConfiguration.getTapTimeout() >> 16), (char) (Color.rgb(0, 0, 0) + 16777216),
							131 - Drawable.resolveOpacity(0, 0))).getField("RemoteActionCompatParcelizer").get(null);
					break resolved;
				}
				Object instance;
				try {
					instance = ((Class) ReflectionHelper.loadClass(25
							- TextUtils.lastIndexOf("", '0', 0, 0),
							(char) (31797 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
							android.os.Process.getGidForName("") + 207)).getDeclaredConstructor(null).newInstance(null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int storedValue;
				try {
					Object[] args = {instance};
					int classIndex = 2 - (byte) KeyEvent.getModifierMetaStateMask();
					float scrollFriction = ViewConfiguration.getScrollFriction();
					storedValue = (Integer) ((Class) ReflectionHelper.loadClass(classIndex,
							(char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
							TextUtils.getOffsetAfter("", 0) + 131))
							.getMethod("RemoteActionCompatParcelizer",
							(Class) ReflectionHelper.loadClass(7 - TextUtils.indexOf("", '0', 0),
							(char) (-1 - MotionEvent.axisFromString("")), 134 - TextUtils.indexOf("", "", 0)))
							.invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				counters = new Object[]{new int[1], new int[1]};
				((int[]) counters[0])[0] = 0;
				((int[]) counters[1])[0] = storedValue;
				((Class) ReflectionHelper.loadClass((ViewConfiguration.getJumpTapTimeout() >> 16)
						+ 3, (char) TextUtils.indexOf("", "", 0, 0), 131 - TextUtils.getCapsMode("", 0, 0)))
						.getField("RemoteActionCompatParcelizer").set(null, counters);
				long elapsed;
				try {
					elapsed = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
							.invoke(null);
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long now = elapsed;
				((Class) ReflectionHelper.loadClass((ViewConfiguration.getTapTimeout() >> 16) + 3,
						(char) (Color.rgb(0, 0, 0) + 16777216), 131 - (android.os.Process.myPid() >> 22)))
						.getField("read").set(null, now);
			}
			int expected = ((int[]) counters[1])[0];
			int actual = ((int[]) counters[0])[0];
			if (actual != expected) {
				new IntArrayHolder(actual, expected, MkdirsSafeConfig.DEFAULT);
				Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
			}
			// The result is source.show cast to String, or null when absent.
			return (String) getSourceMapping().get("show");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public Object getSource() {
		return mSource;
	}

	public List<Map<String, Object>> getSourceAsList() {
		return CouchTyper.toList(mSource);
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getSource1stElement() {
		Map<String, Object> source;
		try {
			// A ClassCastException here is logged with the source value and replaced by an
			// immutable empty map, so key lookups return null instead of throwing.
			source = CouchTyper.asMap(mSource);
		} catch (ClassCastException e) {
			ErrorLogger.logException(e, "ds.source is not a Map, but: " + mSource);
			source = Collections.emptyMap();
		}
		return source;
	}

	public boolean isSourceList() {
		return mSource instanceof List;
	}

	public Map<String, Object> getSourceMapping() {
		// Falls back to an empty map if the lookup yields null, so callers can call get on the
		// result without a null check.
		Map<String, Object> m = getSource1stElement();

		if (m != null)
			return m;

		return Collections.emptyMap();
	}

	public String getUrl() {
		return this.mUrl;
	}

	public String getView() {
		return (String) getSourceMapping().get("view");
	}

	@SuppressWarnings({"squid:S1166", "unchecked"})
	public Map<String, Object> getWebviewHeaders() {
		try {
			return this.mWebview == null ? null : ((Map<String, Object>) this.mWebview.get("headers"));
		} catch (Exception e) {
			// noop
			return null;
		}
	}

	/**
	 * A non-string height throws ClassCastException; the phone and tablet variants below behave
	 * the same.
	 */
	public String getWebviewHeight() {
		if (this.mWebview == null) return null;
		return ((String) this.mWebview.get("height"));
	}

	public String getWebviewHeightPhone() {
		if (this.mWebview == null) return null;
		return ((String) this.mWebview.get("height_iPhone"));
	}

	public String getWebviewHeightTablet() {
		if (this.mWebview == null) return null;
		return ((String) this.mWebview.get("height_iPad"));
	}

	/**
	 * source is preferred over url, e.g. {url: "u"} gives "u" and {source: "s", url: "u"} gives
	 * "s".
	 */
	public String getWebviewSource() {
		if (this.mWebview == null) return null;
		String s = (String) this.mWebview.get("source");
		String u = (String) this.mWebview.get("url");
		return s == null ? u : s;
	}

	public String getWebviewPosition() {
		if (this.mWebview == null) return null;
		return ((String) this.mWebview.get("position"));
	}

	public Map<String, Object> getWebview() {
		return this.mWebview;
	}

	public boolean hasQRCode() {
		return this.mQR != null;
	}

	public boolean hasWebview() {
		return this.mWebview != null;
	}

	public boolean isEnumSource() {
		// fromString maps a null type to null, so a missing type is never Enum.
		if (Type.fromString(this.mType) == Type.Enum)
			return true;

		return false;
	}

	public Type getSourceType() {
		return Type.fromString(this.mType);
	}

	public boolean isRawResponse() {
		return this.mRawResponse;
	}


	/**
	 * Compares twelve fields and ignores enabled, mRawResponse and mShouldRenderResponse, so two
	 * sources differing only in those flags are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof DataSource))
			return false;

		DataSource other = (DataSource) o;

		if (!Objects.equals(this.mCamera, other.mCamera))
			return false;
		if (!Objects.equals(this.mDefaultItem, other.mDefaultItem))
			return false;
		if (!Objects.equals(this.mDocId, other.mDocId))
			return false;
		if (!Objects.equals(this.mHeaders, other.mHeaders))
			return false;
		if (!Objects.equals(this.mLibrary, other.mLibrary))
			return false;
		if (!Objects.equals(this.mParams, other.mParams))
			return false;
		if (!Objects.equals(this.mQR, other.mQR))
			return false;
		if (!Objects.equals(this.mReloadOn, other.mReloadOn))
			return false;
		if (!Objects.equals(this.mSource, other.mSource))
			return false;
		if (!Objects.equals(this.mType, other.mType))
			return false;
		if (!Objects.equals(this.mUrl, other.mUrl))
			return false;
		if (!Objects.equals(this.mWebview, other.mWebview))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same twelve fields equals compares, keeping equal objects at equal hash
		// codes.
		return Arrays.hashCode(new Object[]{this.mCamera,
				this.mDefaultItem,
				this.mDocId,
				this.mHeaders,
				this.mLibrary,
				this.mParams,
				this.mQR,
				this.mReloadOn,
				this.mSource,
				this.mType,
				this.mUrl,
				this.mWebview});
	}

	@Override
	public String toString() {
		// Unlike equals, the text includes all three flags.
		return "DataSource{"
				+ "enabled=" + enabled
				+ ", mCamera=" + mCamera
				+ ", mDefaultItem='" + mDefaultItem + '\''
				+ ", mDocId='" + mDocId + '\''
				+ ", mHeaders=" + mHeaders
				+ ", mLibrary=" + mLibrary
				+ ", mParams=" + mParams
				+ ", mQR=" + mQR
				+ ", mRawResponse=" + mRawResponse
				+ ", mReloadOn=" + mReloadOn
				+ ", mSource=" + mSource
				+ ", mType='" + mType + '\''
				+ ", mUrl='" + mUrl + '\''
				+ ", mWebview=" + mWebview
				+ ", mShouldRenderResponse=" + mShouldRenderResponse
				+ '}';
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so no throws clause is needed, and
		// the erased cast rethrows the original object; the RuntimeException return type only lets
		// callers write throw sneakyThrow(e), and this method never returns normally.
		throw (T) thrown;
	}

	/**
	 * Source kinds, named by their lowercase JSON strings.
	 */
	public enum Type {
		JavaScript("javascript"),
		Enum("enum"),
		URL("url"),
		UNDEFINED("");

		private final String TYPE;

		Type(String type) {
			this.TYPE = type;
		}

		/**
		 * Matching ignores case, e.g. "JavaScript" gives JavaScript; a null input gives null, and
		 * an unmatched string gives UNDEFINED.
		 */
		public static Type fromString(String type) {
			if (type == null)
				return null;

			for (Type t : Type.values()) {
				if (t.TYPE.equalsIgnoreCase(type))
					return t;
			}

			return Type.UNDEFINED;
		}

		public final String getType() {
			return TYPE;
		}
	}
}
