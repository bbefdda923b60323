/*
 * Builds a person record from a loosely typed map, copying known keys into typed fields with
 * fallbacks while keeping the map itself as the backing representation. newInstance reads each key
 * through the static lookup helpers, which return the given default when a key is missing or null,
 * and, for the boolean and map lookups, also when the value has the wrong type. updateInstance
 * merges new values into an existing person's backing map and rebuilds a fresh instance from it,
 * so the typed fields are read again. The key setters write only into the backing map, so their
 * values appear in mapRepresentation but never in the typed fields.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.HashMap;
import java.util.Map;

import common.ErrorLogger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivatedPerson extends PrireRoDocument
{
	private static final String ACTIVATED_PERSON_DEFAULT_STRING = "";

	// keys
	private static final String KEY_DO_NOT_TRACK             = "do_not_track";
	private static final String KEY_FIRST_NAME               = "fname";
	private static final String KEY_LAST_NAME                = "lname";
	private static final String KEY_EMAIL                    = "email";
	private static final String KEY_FP_STATUS                = "fp_status";
	private static final String KEY_EXTENSIONS               = "_ext";
	private static final String KEY_AUTH_KEY                 = "auth_key";
	@SuppressWarnings("squid:S2068")
	private static final String KEY_PRIVATE_KEY              = "private_key";
	private static final String KEY_ID                       = "_id";
	private static final String KEY_REV                      = "_rev";


	@JsonProperty(KEY_DO_NOT_TRACK)
	private boolean doNotTrack;

	@JsonProperty(KEY_EMAIL)
	private String  email;

	@JsonProperty(KEY_FIRST_NAME)
	private String  fName;

	@JsonProperty(KEY_FP_STATUS)
	private String  fpStatus;

	@JsonProperty(KEY_LAST_NAME)
	private String  lName;

	@JsonProperty(KEY_EXTENSIONS)
	private Map<String, Object>  activatedPersonExtensionsMap;

	@JsonIgnore
	private Map<String, Object> activatedPersonMap;

	private ActivatedPerson() {}

	@SuppressWarnings("unchecked")
	public static ActivatedPerson newInstance(Map map) {
		ActivatedPerson person = new ActivatedPerson();

		// id and revision are inherited fields; a map without _rev leaves revision null rather
		// than empty, unlike the other strings.
		person.id = getStringValueOrDefault(map, KEY_ID, ACTIVATED_PERSON_DEFAULT_STRING);
		person.revision = getStringValueOrDefault(map, KEY_REV, null);
		person.fName = getStringValueOrDefault(map, KEY_FIRST_NAME, ACTIVATED_PERSON_DEFAULT_STRING);
		person.fpStatus = getStringValueOrDefault(map, KEY_FP_STATUS, ACTIVATED_PERSON_DEFAULT_STRING);
		person.lName = getStringValueOrDefault(map, KEY_LAST_NAME, ACTIVATED_PERSON_DEFAULT_STRING);
		person.doNotTrack = getBooleanValueOrDefault(map, KEY_DO_NOT_TRACK, false);
		person.email = getStringValueOrDefault(map, KEY_EMAIL, ACTIVATED_PERSON_DEFAULT_STRING);
		// A new HashMap per call keeps instances from sharing one default extensions map.
		person.activatedPersonExtensionsMap = getMapValueOrDefault(map, KEY_EXTENSIONS, new HashMap<>());
		// Keeps the caller's map object itself, so later changes to that map are seen by
		// mapRepresentation and getVaultEmail but not by the typed fields.
		person.setActivatedPersonMap(map);

		return person;
	}

	/**
	 * Any non-null value is turned into text with String.valueOf, e.g. a number 42 gives "42"; a
	 * null map throws NullPointerException.
	 */
	public static String getStringValueOrDefault(Map map, Object key, String defaultValue) {
		if (map.containsKey(key) && map.get(key) != null) {
			return String.valueOf(map.get(key));
		} else {
			return defaultValue;
		}
	}

	/**
	 * A value such as the string "true" fails the cast, is logged, and yields the default instead
	 * of true.
	 */
	public static Boolean getBooleanValueOrDefault(Map map, Object key, Boolean defaultValue) {
		// the value is not always a Boolean; fall back to the default then
		try {
			if (map.containsKey(key) && map.get(key) != null) {
				return (Boolean) map.get(key);
			} else {
				return defaultValue;
			}
		} catch (ClassCastException e) {
			ErrorLogger.logException(e);
			return defaultValue;
		}
	}

	/**
	 * A non-Map value, e.g. a list under _ext, is logged and replaced by the default.
	 */
	public static Map getMapValueOrDefault(Map map, Object key, Map  defaultValue) {
		// the value is not always a Map; fall back to the default then
		try {
			if (map.containsKey(key) && map.get(key) != null) {
				return (Map) map.get(key);
			} else {
				return defaultValue;
			}
		} catch (ClassCastException e) {
			ErrorLogger.logException(e);
			return defaultValue;
		}
	}

	public static ActivatedPerson updateInstance(ActivatedPerson documentToUpdate, Map values)
			throws NullPointerException
	{
		if (documentToUpdate == null || values == null) {
			throw new NullPointerException("documentToUpdate or values are NULL");
		}

		// This is the same map object that documentToUpdate holds, so putAll below changes the old
		// instance's map too, and both instances then share it.
		Map<String, Object> activatedPersonMap = documentToUpdate.mapRepresentation();

		activatedPersonMap.putAll(values);

		// Rebuilding reads every typed field again, e.g. values {"fname":"Ann"} give a new
		// instance whose getFName is "Ann" while the old instance still returns its previous
		// field.
		return newInstance(activatedPersonMap);
	}

	public Map<String, Object> mapRepresentation() {
		return activatedPersonMap;
	}

	public boolean isDoNotTrack() {
		return doNotTrack;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Reads the live backing map instead of the email field, so it can differ from getEmail once
	 * that map has changed.
	 */
	public String getVaultEmail() {
		return getStringValueOrDefault(activatedPersonMap, KEY_EMAIL, ACTIVATED_PERSON_DEFAULT_STRING);
	}

	public String getFName() {
		return fName;
	}

	public String getFpStatus() {
		return fpStatus;
	}

	public String getLName() {
		return lName;
	}

	public Map<String, Object> getActivatedPersonExtensionsMap() {
		return activatedPersonExtensionsMap;
	}

	public void setActivatedPersonExtensionsMap(Map activatedPersonExtensionsMap) {
		this.activatedPersonExtensionsMap = activatedPersonExtensionsMap;
	}

	/**
	 * Writes to the backing map only; the key reaches mapRepresentation but no typed field.
	 */
	public void setServerAuthKey(String serverAuthKey) {
			activatedPersonMap.put(KEY_AUTH_KEY, serverAuthKey);
	}

	public void setPrivateKey(String privateKey) {
			activatedPersonMap.put(KEY_PRIVATE_KEY, privateKey);
	}

	public void setActivatedPersonMap(Map activatedPersonMap) {
		this.activatedPersonMap = activatedPersonMap;
	}
}
