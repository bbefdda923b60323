/*
 * Builds an insertion-ordered map of app and device descriptors at construction time. The values
 * are the app id from the reset client's settings, the branding, the model, the OS name and
 * version, a fixed app version, the device id, and the system language and locale. Entries keep
 * the order they are put in because the map is a LinkedHashMap.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.DeviceIdentity;
import o.AppBranding;
import o.DeviceUtils;
import o.ResetClient;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

  public ActivationRenderValues() {
    String appId          = ResetClient.getInstance().getSettings().appId();
    String brandingId     = AppBranding.INSTANCE.getBranding();
    String deviceModel    = DeviceUtils.getModel();
    String platform       = DeviceUtils.getOsName();
    String platformVer    = DeviceUtils.getAndroidVersion();
    // The app version is a literal here, not read from the installed package.
    String spotVer        = "2.12.1+1";
    String deviceId       = DeviceIdentity.getUdid();
    String systemLang     = DeviceUtils.getLanguage();
    String systemLocale   = DeviceUtils.getLocale().toString();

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
