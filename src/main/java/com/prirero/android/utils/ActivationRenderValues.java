package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import shared.AppConfig;
import shared.Branding;
import shared.DeviceIdentifier;
import shared.DeviceInfo;

/**
 * Insertion order is kept, so the keys iterate in the order they are put below. All values are
 * read once, when the map is built.
 */
public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

  public ActivationRenderValues() {
    String appId          = AppConfig.INSTANCE.appId();
    String brandingId     = Branding.INSTANCE.brandingId();
    String deviceModel    = DeviceInfo.deviceModel();
    String platform       = DeviceInfo.osName();
    String platformVer    = DeviceInfo.osVersion();
    String spotVer        = "2.12.1+1";
    String deviceId       = DeviceIdentifier.id();
    String systemLang     = DeviceInfo.systemLang();
    String systemLocale   = DeviceInfo.systemLocale();

    // Keys use lower_snake_case.
    put("app_id", appId);
    put("branding_id", brandingId);
    put("device_model", deviceModel);
    put("os", platform);
    put("os_version", platformVer);
    put("app_version", spotVer);
    put("device_id", deviceId);
    put("system_lang", systemLang);
    put("system_locale", systemLocale);
  }

}
