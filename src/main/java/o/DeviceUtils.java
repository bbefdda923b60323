/*
 * Static helpers for device details, the soft keyboard, locale and language codes, and display
 * measurements. The static initializer reads the application context and its display metrics once,
 * when the class is first used. dpToPx, scaleByDensity and isLandscape depend on those values.
 * locale, languageCode and languageTag are cached lazily on first read. resetCache clears these
 * three caches so the next getter re-reads Locale.getDefault(). The display metrics and density
 * are not cleared by it.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import common.AppContext;

import java.util.Locale;

public final class DeviceUtils {
   private static Context appContext;
   private static String languageCode;
   private static String languageTag;
   /**
    * Cached default locale, filled on first use by the locale and language getters and cleared by
    * resetCache.
    */
   private static Locale locale;
   private static DisplayMetrics displayMetrics;
   private static float density;

   /**
    * Uses the DisplayMetrics obtained in the static initializer rather than metrics from any
    * particular window.
    */
   public static float dpToPx(float dp) {
      // With density 2.0, 16 dp gives 32 px.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
   }

   public static String getModel() {
      return Build.MODEL;
   }

   public static String getDeviceName() {
      return Build.MANUFACTURER + " " + Build.MODEL;
   }

   public static boolean hasCamera(Context context) {
      PackageManager packageManager = context.getPackageManager();
      // Both checks must pass. The camera count comes first, and a device that declares the
      // feature but lists no camera ids returns false.
      return getCameraCount(context) > 0 && packageManager.hasSystemFeature("android.hardware.camera");
   }

   private static int getCameraCount(Context context) {
      CameraManager cameraManager = (CameraManager)context.getSystemService("camera");

      try {
         return cameraManager.getCameraIdList().length;
      } catch (CameraAccessException e) {
         // A camera access failure is treated as having no cameras.
         return 0;
      }
   }

   public static void showKeyboard(Context context, View view) {
      if (context != null && view != null) {
         InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
         // When the view is not yet the input method's active target, the show request is retried
         // after a delay instead of being sent now.
         if (inputMethodManager.isActive(view)) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
         } else {
            showKeyboardDelayed(context, view);
         }

      }
   }

   public static void showKeyboardDelayed(Context context, View view) {
      if (context != null && view != null) {
         InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
         // The delayed request does not re-check whether the view became active. It uses the input
         // manager fetched when the call was made.
         view.postDelayed(() -> {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
         }, 500L);
      }
   }

   public static void hideKeyboard(Context context, View view) {
      if (context != null && view != null) {
         InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
         inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

      }
   }

   public static void hideKeyboard(Activity activity) {
      hideKeyboard(activity, false);
   }

   public static void hideKeyboard(Activity activity, boolean clearFocus) {
      // Does nothing when no view has focus, so there is no window token to hide the keyboard
      // from.
      if (activity != null && activity.getCurrentFocus() != null) {
         View currentFocus = activity.getCurrentFocus();
         InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
         inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
         if (clearFocus) {
            currentFocus.clearFocus();
         }

      }
   }

   public static boolean isMarshmallowOrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
   }

   public static boolean isOreoOrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
   }

   public static boolean isQOrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
   }

   public static String getOsName() {
      return "android";
   }

   public static String getAndroidVersion() {
      // SDK levels Lollipop through P map to fixed version strings; any other level returns the
      // platform's release string. For example, SDK 27 (O_MR1) gives "8.1".
      switch(Build.VERSION.SDK_INT) {
      case Build.VERSION_CODES.LOLLIPOP:
         return "5.0";
      case Build.VERSION_CODES.LOLLIPOP_MR1:
         return "5.1";
      case Build.VERSION_CODES.M:
         return "6.0";
      case Build.VERSION_CODES.N:
         return "7.0";
      case Build.VERSION_CODES.N_MR1:
         return "7.1";
      case Build.VERSION_CODES.O:
         return "8.0";
      case Build.VERSION_CODES.O_MR1:
         return "8.1";
      case Build.VERSION_CODES.P:
         return "9.0";
      default:
         return Build.VERSION.RELEASE;
      }
   }

   public static boolean hasFingerprintHardware(Context context) throws SecurityException {
      // Below Marshmallow the fingerprint service is never queried and the result is false. A null
      // manager also gives false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         FingerprintManager fingerprintManager = (FingerprintManager)context.getSystemService("fingerprint");
         if (fingerprintManager != null) {
            return fingerprintManager.isHardwareDetected();
         }
      }

      return false;
   }

   // Maps the legacy language codes "in", "iw" and "ji" to "id", "he" and "yi".
   private static String mapLanguageCode(String code) {
      // The lowercased code is matched by hash first and then confirmed with equals, so any code
      // outside the three cases falls through. For example, "IN" becomes "in" and maps to "id",
      // while "EN" returns "en".
      String lowerCode = code.toLowerCase().intern();
      switch(lowerCode.hashCode()) {
      case 3365:
         if (lowerCode.equals("in")) {
            code = "id";
            return code;
         }
         break;
      case 3374:
         if (lowerCode.equals("iw")) {
            code = "he";
            return code;
         }
         break;
      case 3391:
         if (lowerCode.equals("ji")) {
            code = "yi";
            return code;
         }
      }

      code = lowerCode;
      return code;
   }

   public static Locale getLocale() {
      if (locale == null) {
         locale = Locale.getDefault();
      }

      return locale;
   }

   /**
    * The tag is always the same string as the language code. If needed it computes and caches the
    * code first, so both caches fill together.
    */
   public static String getLanguageTag() {
      if (languageTag == null) {
         if (languageCode == null) {
            if (locale == null) {
               locale = Locale.getDefault();
            }

            languageCode = mapLanguageCode(locale.getLanguage());
         }

         languageTag = languageCode;
      }

      return languageTag;
   }

   public static String getLanguageCode() {
      if (languageCode == null) {
         if (locale == null) {
            locale = Locale.getDefault();
         }

         languageCode = mapLanguageCode(locale.getLanguage());
      }

      return languageCode;
   }

   public static void resetCache() {
      locale = null;
      languageCode = null;
      languageTag = null;
   }

   public static String getLanguage() {
      if (locale == null) {
         locale = Locale.getDefault();
      }

      // Returns the locale's raw language without the legacy-code mapping that getLanguageCode
      // applies.
      return locale.getLanguage();
   }

   public static float scaleByDensity(float value) {
      // Uses the density read at class load. For example, with density 3.0, a value of 10 gives
      // 30.
      return value * density;
   }

   public static int getScreenWidth(Activity activity) {
      DisplayMetrics metrics = new DisplayMetrics();
      // Reads fresh metrics from the activity's default display on each call, unlike the cached
      // metrics used by dpToPx.
      Display display = activity.getWindowManager().getDefaultDisplay();
      display.getMetrics(metrics);
      return metrics.widthPixels;
   }

   public static Boolean isLandscape() {
      // The configuration is read from the application context on each call, so the current
      // orientation is returned.
      int orientation = appContext.getResources().getConfiguration().orientation;
      return Configuration.ORIENTATION_LANDSCAPE == orientation;
   }

   public static void setSecure(Activity activity) {
      if (activity != null) {
         // FLAG_SECURE is passed as both value and mask, so only that bit changes. It keeps the
         // window content out of screenshots and non-secure displays.
         activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }
   }

   static {
      // Runs once, on first use of the class. getApplicationContext() is called on the result
      // directly, so this value must not be null at that point.
      appContext = AppContext.current();
      displayMetrics = appContext.getApplicationContext().getResources().getDisplayMetrics();
      density = displayMetrics.density;
   }
}
