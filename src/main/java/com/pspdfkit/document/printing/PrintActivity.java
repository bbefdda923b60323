/*
 * Starts a print job that was registered earlier and then closes the activity. createIntent stores
 * the document, settings and task in a static map under a generated UID and puts that UID into the
 * Intent. onCreate first runs five checks in a fixed order. Each check keeps a cached state array
 * and a timestamp in static fields reached by reflection, and it stops the activity when the two
 * values in that state differ. After the checks, onCreate removes the job from the map and passes
 * it to PrintJobLauncher. The decode helpers turn the static tables into the class, method and
 * field names used by those checks.
 */
package com.pspdfkit.document.printing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.InternalRegistry;
import com.pspdfkit.internal.Preconditions2;
import com.pspdfkit.internal.UidProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.BlockHelper;
import common.IntegrityFailure;
import common.PrintDocument;
import common.PrintJobLauncher;
import common.PrintSettings;
import o.ReflectionHelper;

/**
 * Activity that starts a pending print job through the system print service and then finishes.
 */
public class PrintActivity extends Activity {
  /**
   * Key of the Intent extra that carries the job's UID from createIntent to onCreate.
   */
  private final static String EXTRA_ID_PSPDFKIT_UID = "PSPDFKit.PrintActivity.PrintJobCommandUID";

  /**
   * Jobs waiting for their activity, keyed by generated UID. createIntent adds each entry and only
   * onCreate removes it, so a job whose activity never starts stays in this map.
   */
  private static final Map<String, PrintJob> pendingJobs = new HashMap<>();

  /**
   * Holder for the three arguments of createIntent. It carries them unchanged from the static call
   * to the activity instance that launches them.
   */
  static final class PrintJob {
    final PrintDocument document;
    final PrintSettings options;
    final PdfProcessorTask task;

    public PrintJob(PrintDocument document, PrintSettings options, PdfProcessorTask task) {
      this.document = document;
      this.options = options;
      this.task = task;
    }
  }

  /**
   * Registers the job before building the Intent, so the UID extra always points at an entry that
   * exists. Only context and document are checked for null; options and task pass through
   * unchecked and may be null. Each call adds a new entry under the UID returned by the registry.
   */
  public static Intent createIntent(Context context, PrintDocument document,
                                    PrintSettings options, PdfProcessorTask task) {
    Preconditions2.checkNotNull(context, "context");
    Preconditions2.checkNotNull(document, "document");
    // The object returned by InternalRegistry.getInstance() must implement UidProvider, or this
    // cast throws ClassCastException before anything is stored.
    final String uid = ((UidProvider) InternalRegistry.getInstance()).generateUid();
    pendingJobs.put(uid, new PrintJob(document, options, task));

    final Intent intent = new Intent(context, PrintActivity.class);
    intent.putExtra(EXTRA_ID_PSPDFKIT_UID, uid);
    // Keeps this short-lived activity out of the recent-tasks list.
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    return intent;
  }

  /**
   * This override and the ones that follow only delegate to Activity. onCreate's checks reach
   * getBaseContext and getResources through them.
   */
  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
  }

  @Override
  public Context getApplicationContext() {
    return super.getApplicationContext();
  }

  public static final int stringPoolSeed;
  /**
   * Byte pool read by decodeString. onCreate also uses some of its entries as the offset and key
   * arguments of its decodeString calls.
   */
  public static final byte[] stringPoolKeys;

  /**
   * Key array for decryptBlock, assigned by initBlockKeys from the static initializer.
   */
  private static int[] blockKeys;

  @Override
  public Context getBaseContext() {
    return super.getBaseContext();
  }

  @Override
  public Resources getResources() {
    return super.getResources();
  }

  /**
   * Combined into decodeString arguments in onCreate, both as stringPoolShift | 0x42 and as
   * stringPoolShift + 3.
   */
  public static final int stringPoolShift;

  /**
   * Byte pool read by decodeStringFromPool. Its entries 74 and 20 also serve as that method's
   * arguments in the fifth check.
   */
  public static final byte[] stringPoolBytes;

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Plus 3, this gives the method key passed to decodeRemoteString wherever instanceValue is
   * computed.
   */
  public static final int remoteKeyOffset;
  /**
   * Byte pool read by decodeRemoteString; its own entries also supply that method's arguments.
   */
  private static byte[] remoteStringPool;

  /**
   * The checks run before super.onCreate, so a failed check stops the activity before any print
   * work starts. Every Throwable raised here, checked or not, reaches the outer catch and is
   * rethrown unchanged.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      int[] clockClassData = {};
      int clockClassLength = 22 - KeyEvent.keyCodeFromString("");
      Object[] clockClassOut = new Object[1];
      // The clock class and method names are decoded first. Every timestamp comparison and every
      // refresh below invokes that static no-arg method by reflection and unboxes its Long result.
      decryptBlock(clockClassData, clockClassLength, clockClassOut);
      String clockClassName = (String) clockClassOut[0];
      int[] clockMethodData = {};
      int clockMethodLength = getPackageName().codePointAt(14) - 82;
      Object[] clockMethodOut = new Object[1];
      decryptBlock(clockMethodData, clockMethodLength, clockMethodOut);
      String clockMethodName = (String) clockMethodOut[0];
      // Each check below reuses a cached state until its timestamp is too old; a mismatch aborts.
      byte fieldKey;
      Object[] firstState;
      firstCheck: {
        firstRefresh: {
          try {
            float complexToFloat = TypedValue.complexToFloat(0);
            // The ternaries turn the platform value into -1, 0 or 1, and the result is added to
            // the constant to form the first argument. The same pattern builds the arguments of
            // every findClass call in this method.
            Class stateClass = (Class) ReflectionHelper.findClass((complexToFloat > 0.0F ? 1
                : complexToFloat == 0.0F ? 0 : -1) + 3,
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                131 - KeyEvent.normalizeMetaState(0));
            byte nameOffset = (byte) (stringPoolShift | 0x42);
            fieldKey = (byte) 49;
            // Reads the first check's timestamp as a static long. fieldKey, assigned just above,
            // is reused by the third, fourth and fifth checks whenever they decode a name from the
            // same arguments.
            long lastCheck = stateClass.getField(decodeString(nameOffset, fieldKey, (byte) stringPoolKeys[17])).getLong(null);
            // A stored value of -1 forces a rebuild of the state.
            if (lastCheck == -1L) {
              break firstRefresh;
            }
            // Rebuilds when the timestamp plus 1936 is below the current clock value. For example,
            // a stored 10000 with a clock of 12000 gives 11936 < 12000, so the state is rebuilt; a
            // clock of 11900 reuses the cached state.
            if (lastCheck + 1936L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
              break firstRefresh;
            }
          } catch (Exception e) {
            // Any failure while reading the field or calling the clock becomes a RuntimeException
            // with no message and no cause.
            throw new RuntimeException();
          }
          Class stateClass = (Class) ReflectionHelper.findClass(3
              - TextUtils.indexOf("", "", 0, 0), (char) (ViewConfiguration.getTouchSlop() >> 8),
              (ViewConfiguration.getKeyRepeatDelay() >> 16) + 131);
          byte nameOffset = (byte) 83;
          // Fresh-enough path: loads the cached state array from a static field and skips the
          // rebuild entirely.
          firstState = (Object[]) stateClass.getField(decodeString(nameOffset, (byte) (nameOffset & 0x3d), (byte) stringPoolKeys[2])).get(null);
          break firstCheck;
        }
        Object checker;
        try {
          int classLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 26;
          char classKey = (char) (31797 - (ViewConfiguration.getScrollBarSize() >> 8));
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          // Rebuild path: creates an instance of the resolved class through its no-arg
          // constructor. That instance is then passed to the static method that supplies the
          // expected value.
          checker = ((Class) ReflectionHelper.findClass(classLength, classKey,
              (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 207))
              .getDeclaredConstructor(null).newInstance(null);
        } catch (Throwable e) {
          // Reflection wraps exceptions from the invoked code in InvocationTargetException.
          // Throwing the cause surfaces the original exception, and every reflective call below
          // unwraps errors the same way.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        byte nameOffset;
        byte nameKey;
        int checkValue;
        try {
          Object[] checkArgs = {checker};
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          Class stateClass = (Class) ReflectionHelper.findClass((zoomControlsTimeout < 0L ? -1
              : zoomControlsTimeout == 0L ? 0 : 1) + 2,
              (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
              130 - (byte) KeyEvent.getModifierMetaStateMask());
          nameOffset = (byte) 83;
          nameKey = (byte) (nameOffset & 0x3d);
          // Looks up a static method by its decoded name and calls it with the new instance. The
          // Integer it returns becomes the expected value of the state.
          checkValue = (Integer) stateClass.getMethod(decodeString(nameOffset, nameKey, (byte) stringPoolKeys[2]),
              (Class) ReflectionHelper.findClass(8 - TextUtils.indexOf("", ""),
              (char) (ViewConfiguration.getPressedStateDuration() >> 16),
              TextUtils.lastIndexOf("", '0', 0) + 135)).invoke(null, checkArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The new state holds two one-element int arrays: the actual value, fixed at 0, and the
        // expected value. So a rebuilt first check passes only when checkValue is 0; 0 against 0
        // passes, 0 against 7 fails. The state is published to a static field for reuse.
        firstState = new Object[]{new int[1], new int[1]};
        ((int[]) firstState[0])[0] = 0;
        ((int[]) firstState[1])[0] = checkValue;
        ((Class) ReflectionHelper.findClass((ViewConfiguration.getEdgeSlop() >> 16) + 3,
            (char) View.getDefaultSize(0, 0), 131 - TextUtils.indexOf("", "")))
            .getField(decodeString(nameOffset, nameKey, (byte) stringPoolKeys[2])).set(null, firstState);
        long now;
        try {
          // The clock is read after the state is stored. A clock failure therefore leaves the new
          // state in place alongside the old timestamp.
          now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long checkTime = now;
        float maxVolume = AudioTrack.getMaxVolume();
        float secondMaxVolume = AudioTrack.getMaxVolume();
        // Stores the current clock value under the same decoded field name that the timestamp read
        // used, which starts a new reuse window.
        float complexToFloat = TypedValue.complexToFloat(0);
        ((Class) ReflectionHelper.findClass((maxVolume > 0.0F ? 1
            : maxVolume == 0.0F ? 0 : -1) + 2,
            (char) (1 - (secondMaxVolume > 0.0F ? 1 : secondMaxVolume == 0.0F ? 0 : -1)),
            131 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
            .getField(decodeString((byte) (stringPoolShift | 0x42), fieldKey, (byte) stringPoolKeys[17])).set(null, checkTime);
      }
      // In every state array here, index 1 holds the expected value and index 0 the actual value.
      int firstExpected = ((int[]) firstState[1])[0];
      int firstActual = ((int[]) firstState[0])[0];
      if (firstActual != firstExpected) {
        // Constructs an IntegrityFailure with both values and the code 4096; the object is not
        // kept.
        new IntegrityFailure(firstActual, firstExpected, 4096);
        // The toast is never shown. Unboxing the null Integer throws NullPointerException while
        // the argument is evaluated, and the outer catch rethrows it.
        Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
      }
      // Second check: the same cache-or-rebuild pattern with a window of 2018. It is skipped
      // completely when no application context can be obtained.
      secondCheck: {
        Object[] secondState;
        secondStateLoaded: {
          secondRefresh: {
            try {
              long uptimeMillis = SystemClock.uptimeMillis();
              Class stateClass = (Class) ReflectionHelper.findClass(38
                  - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                  (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                  ImageFormat.getBitsPerPixel(0) + 143);
              byte nameOffset = (byte) stringPoolKeys[17];
              long lastCheck = stateClass.getField(decodeString(nameOffset, (byte) nameOffset, (byte) -stringPoolKeys[57])).getLong(null);
              if (lastCheck == -1L) {
                break secondRefresh;
              }
              // For example, a stored 5000 with a clock of 7100 gives 7018 < 7100, so the state is
              // rebuilt.
              if (lastCheck + 2018L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                break secondRefresh;
              }
            } catch (Exception e) {
              throw new RuntimeException();
            }
            int classLength = 37 - KeyEvent.getDeadChar(0, 0);
            char classKey = (char) (-1 - MotionEvent.axisFromString(""));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Class stateClass = (Class) ReflectionHelper.findClass(classLength, classKey,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 142);
            byte[] keys = stringPoolKeys;
            // Fresh-enough path: loads the cached state and goes straight to the comparison.
            secondState = (Object[]) stateClass.getField(decodeString((byte) keys[86], (byte) keys[55], (byte) keys[20])).get(null);
            break secondStateLoaded;
          }
          Context baseContext = getBaseContext();
          // Fallback when the activity has no base context. A reflectively named no-arg method on
          // this activity yields the ApplicationInfo, and its targetSdkVersion minus 5 gives the
          // length of a decrypted class name. A no-arg static method on that class then supplies
          // the Context.
          if (baseContext == null) {
            int[] contextClassData = {};
            ApplicationInfo info;
            try {
              byte hint = (byte) remoteStringPool[32];
              byte length = (byte) remoteStringPool[25];
              byte key = (byte) remoteStringPool[1];
              Object[] classNameOut = new Object[1];
              decodeRemoteString(hint, length, key, classNameOut);
              Class<?> contextClass = Class.forName((String) classNameOut[0]);
              byte methodHint = (byte) remoteStringPool[13];
              byte methodLength = (byte) remoteStringPool[27];
              byte methodKey = (byte) remoteStringPool[25];
              Object[] methodNameOut = new Object[1];
              decodeRemoteString(methodHint, methodLength, methodKey, methodNameOut);
              info = (ApplicationInfo) contextClass.getMethod((String) methodNameOut[0], null).invoke(this, null);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            int classLength = info.targetSdkVersion - 5;
            Object[] classNameOut = new Object[1];
            decryptBlock(contextClassData, classLength, classNameOut);
            Class<?> holderClass = Class.forName((String) classNameOut[0]);
            int[] methodData = {};
            int methodLength = getResources().getString(2132017679).substring(1, 2).length() + 17;
            Object[] methodNameOut = new Object[1];
            decryptBlock(methodData, methodLength, methodNameOut);
            baseContext = (Context) holderClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
          }
          // Works on the application context rather than the activity itself. If it is still null
          // after the fallback, the check is skipped and nothing is stored.
          if (baseContext != null) {
            baseContext = baseContext.getApplicationContext();
          }
          if (baseContext == null) {
            break secondCheck;
          }
          int instanceValue;
          try {
            Object[] instanceArgs = {this};
            byte classHint = (byte) remoteStringPool[25];
            byte classLength = (byte) -remoteStringPool[30];
            byte classKey = (byte) remoteStringPool[31];
            Object[] classNameOut = new Object[1];
            decodeRemoteString(classHint, classLength, classKey, classNameOut);
            Class<?> valueClass = Class.forName((String) classNameOut[0]);
            byte methodHint = (byte) remoteStringPool[7];
            byte methodLength = (byte) -remoteStringPool[30];
            byte methodKey = (byte) (remoteKeyOffset + 3);
            Object[] methodNameOut = new Object[1];
            decodeRemoteString(methodHint, methodLength, methodKey, methodNameOut);
            // instanceValue comes from a static method that takes this activity as an Object.
            // Checks two to five derive it the same way.
            instanceValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, instanceArgs)).intValue();
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            // Arguments are placed by index to match the (Context, int) signature of the factory
            // that builds the new state.
            Object[] stateArgs = new Object[2];
            stateArgs[1] = instanceValue;
            stateArgs[0] = baseContext;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            float minVolume = AudioTrack.getMinVolume();
            secondState = (Object[]) ((Class) ReflectionHelper.findClass(38
                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (KeyEvent.getMaxKeyCode() >> 16) + 142))
                .getMethod(decodeString((byte) (stringPoolShift + 3), (byte) stringPoolKeys[42], (byte) stringPoolKeys[35]), Context.class,
                int.class).invoke(null, stateArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Class stateClass = (Class) ReflectionHelper.findClass(android.os.Process.getGidForName("")
              + 38, (char) KeyEvent.getDeadChar(0, 0), TextUtils.lastIndexOf("", '0', 0) + 143);
          byte[] keys = stringPoolKeys;
          // The new state is published before the timestamp, matching the order used in the first
          // check.
          stateClass.getField(decodeString((byte) keys[86], (byte) keys[55], (byte) keys[20])).set(null, secondState);
          long now;
          try {
            now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long checkTime = now;
          int classLength = TextUtils.lastIndexOf("", '0', 0) + 38;
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          float scrollFriction = ViewConfiguration.getScrollFriction();
          Class timeClass = (Class) ReflectionHelper.findClass(classLength,
              (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
              (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 141);
          byte[] timeKeys = stringPoolKeys;
          byte nameOffset = (byte) timeKeys[17];
          timeClass.getField(decodeString(nameOffset, (byte) nameOffset, (byte) -timeKeys[57])).set(null, checkTime);
        }
        int secondExpected = ((int[]) secondState[1])[0];
        int secondActual = ((int[]) secondState[0])[0];
        if (secondActual != secondExpected) {
          new IntegrityFailure(secondActual, secondExpected, 512);
          // (n - 1) * n is always even, even after int overflow, so the divisor is 0 and the
          // division throws ArithmeticException. For example, n = 5 gives 20 % 2 = 0, and n = 0
          // gives 0.
          Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
        }
      }
      // Third check: window of 1874, with the same context fallback and skip rule as the second
      // check. nameOffset and nameKey are declared outside the refresh block because the timestamp
      // store at the end decodes the same field name from them.
      thirdCheck: {
        Object[] thirdState;
        thirdStateLoaded: {
          byte nameOffset;
          byte nameKey;
          thirdRefresh: {
            try {
              int classLength = Color.rgb(0, 0, 0) + 16777253;
              char classKey = (char) (android.os.Process.getGidForName("") + 1);
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              Class timeClass = (Class) ReflectionHelper.findClass(classLength, classKey,
                  (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 141);
              nameOffset = (byte) 83;
              nameKey = (byte) (nameOffset & 0x3d);
              long lastCheck = timeClass.getField(decodeString(nameOffset, nameKey, (byte) stringPoolKeys[2])).getLong(null);
              if (lastCheck == -1L) {
                break thirdRefresh;
              }
              // For example, a stored 1000 with a clock of 3000 gives 2874 < 3000, so the state is
              // rebuilt.
              if (lastCheck + 1874L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                break thirdRefresh;
              }
            } catch (Exception e) {
              throw new RuntimeException();
            }
            // Fresh-enough path: reads the cached state through the name decoded with fieldKey.
            thirdState = (Object[]) ((Class) ReflectionHelper.findClass(37
                - TextUtils.getTrimmedLength(""), (char) TextUtils.getOffsetBefore("", 0),
                TextUtils.getCapsMode("", 0, 0) + 142))
                .getField(decodeString((byte) (stringPoolShift | 0x42), fieldKey, (byte) stringPoolKeys[17])).get(null);
            break thirdStateLoaded;
          }
          Context baseContext = getBaseContext();
          if (baseContext == null) {
            int[] contextClassData = {};
            ApplicationInfo info;
            try {
              byte hint = (byte) remoteStringPool[32];
              byte length = (byte) remoteStringPool[25];
              byte key = (byte) remoteStringPool[1];
              Object[] classNameOut = new Object[1];
              decodeRemoteString(hint, length, key, classNameOut);
              Class<?> contextClass = Class.forName((String) classNameOut[0]);
              byte methodHint = (byte) remoteStringPool[13];
              byte methodLength = (byte) remoteStringPool[27];
              byte methodKey = (byte) remoteStringPool[25];
              Object[] methodNameOut = new Object[1];
              decodeRemoteString(methodHint, methodLength, methodKey, methodNameOut);
              info = (ApplicationInfo) contextClass.getMethod((String) methodNameOut[0], null).invoke(this, null);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            int classLength = info.targetSdkVersion - 5;
            Object[] classNameOut = new Object[1];
            decryptBlock(contextClassData, classLength, classNameOut);
            Class<?> holderClass = Class.forName((String) classNameOut[0]);
            int[] methodData = {};
            int methodLength = "".codePointAt(1) - 31;
            Object[] methodNameOut = new Object[1];
            decryptBlock(methodData, methodLength, methodNameOut);
            baseContext = (Context) holderClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
          }
          if (baseContext != null) {
            baseContext = baseContext.getApplicationContext();
          }
          if (baseContext == null) {
            break thirdCheck;
          }
          int instanceValue;
          try {
            Object[] instanceArgs = {this};
            byte classHint = (byte) remoteStringPool[25];
            byte classLength = (byte) -remoteStringPool[30];
            byte classKey = (byte) remoteStringPool[31];
            Object[] classNameOut = new Object[1];
            decodeRemoteString(classHint, classLength, classKey, classNameOut);
            Class<?> valueClass = Class.forName((String) classNameOut[0]);
            byte methodHint = (byte) remoteStringPool[7];
            byte methodLength = (byte) -remoteStringPool[30];
            byte methodKey = (byte) (remoteKeyOffset + 3);
            Object[] methodNameOut = new Object[1];
            decodeRemoteString(methodHint, methodLength, methodKey, methodNameOut);
            instanceValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, instanceArgs)).intValue();
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            Object[] stateArgs = new Object[2];
            stateArgs[1] = instanceValue;
            stateArgs[0] = baseContext;
            // Builds the state from the application context and instanceValue, matching a
            // (Context, int) signature.
            thirdState = (Object[]) ((Class) ReflectionHelper.findClass(37
                - (ViewConfiguration.getPressedStateDuration() >> 16),
                (char) (Color.rgb(0, 0, 0) + 16777216),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 142))
                .getMethod(decodeString((byte) stringPoolKeys[86], (byte) stringPoolKeys[55], (byte) stringPoolKeys[20]), Context.class,
                int.class).invoke(null, stateArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int classLength = 37 - TextUtils.getTrimmedLength("");
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          ((Class) ReflectionHelper.findClass(classLength,
              (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
              View.combineMeasuredStates(0, 0) + 142))
              .getField(decodeString((byte) (stringPoolShift | 0x42), fieldKey, (byte) stringPoolKeys[17])).set(null, thirdState);
          long now;
          try {
            now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long checkTime = now;
          double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          float complexToFloat = TypedValue.complexToFloat(0);
          ((Class) ReflectionHelper.findClass((convertQuartSecToDecDegrees > 0.0 ? 1
              : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 37,
              (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
              142 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
              .getField(decodeString(nameOffset, nameKey, (byte) stringPoolKeys[2])).set(null, checkTime);
        }
        // The comparison runs whether the state was cached or just rebuilt.
        int thirdExpected = ((int[]) thirdState[1])[0];
        int thirdActual = ((int[]) thirdState[0])[0];
        if (thirdActual != thirdExpected) {
          new IntegrityFailure(thirdActual, thirdExpected, 4);
          // The divisor is zero for any value, so a mismatch throws ArithmeticException here.
          Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
        }
      }
      // Fourth check: window of 1982. It needs no context, because its state comes from a static
      // method taking only instanceValue as an int.
      Object[] fourthState;
      fourthCheck: {
        fourthRefresh: {
          try {
            long lastCheck = ((Class) ReflectionHelper.findClass((KeyEvent.getMaxKeyCode()
                >> 16) + 37, (char) TextUtils.indexOf("", "", 0, 0),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 142))
                .getField(decodeString((byte) (stringPoolShift + 3), (byte) stringPoolKeys[42], (byte) stringPoolKeys[35])).getLong(null);
            if (lastCheck == -1L) {
              break fourthRefresh;
            }
            // For example, a stored 100 with a clock of 2100 gives 2082 < 2100, so the state is
            // rebuilt.
            if (lastCheck + 1982L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
              break fourthRefresh;
            }
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Class stateClass = (Class) ReflectionHelper.findClass((ViewConfiguration.getTouchSlop()
              >> 8) + 37, (char) Color.red(0), TextUtils.lastIndexOf("", '0') + 143);
          byte nameKey = (byte) stringPoolKeys[17];
          // The cached state field's name is decoded from the constant 56, a pool key, and that
          // key with bits 0x1e set.
          fourthState = (Object[]) stateClass.getField(decodeString((byte) 56, nameKey, (byte) (nameKey | 0x1e))).get(null);
          break fourthCheck;
        }
        int instanceValue;
        try {
          Object[] instanceArgs = {this};
          byte classHint = (byte) remoteStringPool[25];
          byte classLength = (byte) -remoteStringPool[30];
          byte classKey = (byte) remoteStringPool[31];
          Object[] classNameOut = new Object[1];
          decodeRemoteString(classHint, classLength, classKey, classNameOut);
          Class<?> valueClass = Class.forName((String) classNameOut[0]);
          byte methodHint = (byte) remoteStringPool[7];
          byte methodLength = (byte) -remoteStringPool[30];
          byte methodKey = (byte) (remoteKeyOffset + 3);
          Object[] methodNameOut = new Object[1];
          decodeRemoteString(methodHint, methodLength, methodKey, methodNameOut);
          instanceValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, instanceArgs)).intValue();
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          // A one-element argument array, matching the single int parameter.
          Object[] stateArgs = {instanceValue};
          float scrollFriction = ViewConfiguration.getScrollFriction();
          fourthState = (Object[]) ((Class) ReflectionHelper.findClass(38
              - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
              (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
              (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 142))
              .getMethod(decodeString((byte) (stringPoolShift | 0x42), fieldKey, (byte) stringPoolKeys[17]), int.class).invoke(null, stateArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int classLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 37;
        char classKey = (char) KeyEvent.normalizeMetaState(0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Class stateClass = (Class) ReflectionHelper.findClass(classLength, classKey,
            142 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
        byte nameKey = (byte) stringPoolKeys[17];
        // Stores the new state first, then the timestamp under the name decoded with
        // stringPoolShift + 3.
        stateClass.getField(decodeString((byte) 56, nameKey, (byte) (nameKey | 0x1e))).set(null, fourthState);
        long now;
        try {
          now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long checkTime = now;
        double secondQuartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Class timeClass = (Class) ReflectionHelper.findClass(37
            - (secondQuartSecDegrees > 0.0 ? 1 : secondQuartSecDegrees == 0.0 ? 0 : -1),
            (char) TextUtils.indexOf("", "", 0), 142 - (ViewConfiguration.getScrollBarSize() >> 8));
        byte nameOffset = (byte) (stringPoolShift + 3);
        byte[] keys = stringPoolKeys;
        timeClass.getField(decodeString(nameOffset, (byte) keys[42], (byte) keys[35])).set(null, checkTime);
      }
      int fourthExpected = ((int[]) fourthState[1])[0];
      int fourthActual = ((int[]) fourthState[0])[0];
      if (fourthActual != fourthExpected) {
        // On a mismatch, this state must hold at least three entries, the third a String or null.
        // Otherwise the cast throws ClassCastException before the division runs. The list is
        // discarded.
        new ArrayList<>().add((String) fourthState[2]);
        Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show();
      }
      // Fifth check: window of 2030, skipped like the second and third checks when no application
      // context exists. Its null-context fallback decrypts names without consulting
      // ApplicationInfo.
      fifthCheck: {
        Object[] fifthState;
        fifthStateLoaded: {
          fifthRefresh: {
            try {
              long lastCheck = ((Class) ReflectionHelper.findClass(26
                  - android.os.Process.getGidForName(""),
                  (char) (60048 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                  AndroidCharacter.getMirror('0') + 131))
                  .getField(decodeString((byte) (stringPoolShift | 0x42), fieldKey, (byte) stringPoolKeys[17])).getLong(null);
              if (lastCheck == -1L) {
                break fifthRefresh;
              }
              // For example, a stored 0 with a clock of 2031 gives 2030 < 2031, so the state is
              // rebuilt.
              if (lastCheck + 2030L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                break fifthRefresh;
              }
            } catch (Exception e) {
              throw new RuntimeException();
            }
            Class stateClass = (Class) ReflectionHelper.findClass(ExpandableListView.getPackedPositionGroup(0L)
                + 27, (char) (60048 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                178 - (byte) KeyEvent.getModifierMetaStateMask());
            byte[] keys = stringPoolKeys;
            fifthState = (Object[]) stateClass.getField(decodeString((byte) keys[86], (byte) keys[55], (byte) keys[20])).get(null);
            break fifthStateLoaded;
          }
          Context baseContext = getBaseContext();
          if (baseContext == null) {
            int[] contextClassData = {};
            // Decrypts the holder class name directly, then calls the holder's no-arg static
            // method to get a Context.
            int classLength = (byte) KeyEvent.getModifierMetaStateMask() + 27;
            Object[] classNameOut = new Object[1];
            decryptBlock(contextClassData, classLength, classNameOut);
            Class<?> holderClass = Class.forName((String) classNameOut[0]);
            int[] methodData = {};
            float length = PointF.length(0.0F, 0.0F);
            int methodLength = 18 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] methodNameOut = new Object[1];
            decryptBlock(methodData, methodLength, methodNameOut);
            baseContext = (Context) holderClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
          }
          if (baseContext != null) {
            baseContext = baseContext.getApplicationContext();
          }
          if (baseContext == null) {
            break fifthCheck;
          }
          int instanceValue;
          try {
            Object[] instanceArgs = {this};
            byte classHint = (byte) remoteStringPool[25];
            byte classLength = (byte) -remoteStringPool[30];
            byte classKey = (byte) remoteStringPool[31];
            Object[] classNameOut = new Object[1];
            decodeRemoteString(classHint, classLength, classKey, classNameOut);
            Class<?> valueClass = Class.forName((String) classNameOut[0]);
            byte methodHint = (byte) remoteStringPool[7];
            byte methodLength = (byte) -remoteStringPool[30];
            byte methodKey = (byte) (remoteKeyOffset + 3);
            Object[] methodNameOut = new Object[1];
            decodeRemoteString(methodHint, methodLength, methodKey, methodNameOut);
            instanceValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, instanceArgs)).intValue();
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            // Three arguments placed by index: context, instanceValue, and the constant 4. They
            // match the (Context, int, int) parameter types built below.
            Object[] stateArgs = new Object[3];
            stateArgs[2] = 4;
            stateArgs[1] = instanceValue;
            stateArgs[0] = baseContext;
            byte classOffset = (byte) stringPoolBytes[74];
            byte classKey = (byte) classOffset;
            // The class and method names come from decodeStringFromPool. In each call the offset,
            // key and type all come from one pool byte.
            Class<?> stateClass = Class.forName(decodeStringFromPool(classOffset, classKey, (byte) classKey));
            byte methodOffset = (byte) stringPoolBytes[20];
            byte methodKey = (byte) methodOffset;
            String methodName = decodeStringFromPool(methodOffset, methodKey, (byte) methodKey);
            Class[] parameterTypes = new Class[3];
            byte hint = (byte) remoteStringPool[32];
            byte length = (byte) remoteStringPool[25];
            byte key = (byte) remoteStringPool[1];
            Object[] contextClassOut = new Object[1];
            decodeRemoteString(hint, length, key, contextClassOut);
            // The first parameter type is resolved from the same remotely decoded name that the
            // fallback uses to find the ApplicationInfo method.
            parameterTypes[0] = Class.forName((String) contextClassOut[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            fifthState = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, stateArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Class stateClass = (Class) ReflectionHelper.findClass(Color.rgb(0, 0, 0) + 16777243,
              (char) (60048 - (ViewConfiguration.getTapTimeout() >> 16)),
              (ViewConfiguration.getJumpTapTimeout() >> 16) + 179);
          byte[] keys = stringPoolKeys;
          // Publishes the rebuilt state, then records the clock value as its timestamp.
          stateClass.getField(decodeString((byte) keys[86], (byte) keys[55], (byte) keys[20])).set(null, fifthState);
          long now;
          try {
            now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long checkTime = now;
          int classLength = TextUtils.indexOf("", "") + 27;
          float length = PointF.length(0.0F, 0.0F);
          float secondLength = PointF.length(0.0F, 0.0F);
          ((Class) ReflectionHelper.findClass(classLength,
              (char) (60048 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
              (secondLength > 0.0F ? 1 : secondLength == 0.0F ? 0 : -1) + 179))
              .getField(decodeString((byte) (stringPoolShift | 0x42), fieldKey, (byte) stringPoolKeys[17])).set(null, checkTime);
        }
        int fifthExpected = ((int[]) fifthState[1])[0];
        int fifthActual = ((int[]) fifthState[0])[0];
        // On a mismatch, the state array is passed to two static methods named
        // IconCompatParcelizer and RemoteActionCompatParcelizer. Their results are collected into
        // a list that is not used further, and then the null unboxing throws.
        if (fifthActual != fifthExpected) {
          List report = new ArrayList<>();
          Object firstEntry;
          try {
            Object[] reportArgs = {fifthState};
            firstEntry = ((Class) ReflectionHelper.findClass(-16777193 - Color.rgb(0, 0, 0),
                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 63939),
                TextUtils.indexOf("", "", 0) + 1152)).getMethod("IconCompatParcelizer", Object[].class)
                .invoke(null, reportArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          report.add(firstEntry);
          Object secondEntry;
          try {
            Object[] reportArgs = {fifthState};
            secondEntry = ((Class) ReflectionHelper.findClass(23
                - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 63938),
                1152 - View.combineMeasuredStates(0, 0)))
                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          report.add(secondEntry);
          Toast.makeText(null, fifthActual + ((Integer) null).intValue(), 1).show();
        }
      }
      // Reached only after every check has passed or been skipped; Activity requires this call
      // before the activity finishes.
      super.onCreate(savedInstanceState);
      // "print" is the value of Context.PRINT_SERVICE, so ref is the system PrintManager or null.
      PrintManager ref = (PrintManager) getSystemService("print");
      // Removing the entry means each job launches at most once. A missing extra gives a null key,
      // which normally finds no job.
      PrintJob remove = pendingJobs.remove(getIntent().getStringExtra(EXTRA_ID_PSPDFKIT_UID));
      // Without a print service or a matching job, the activity finishes at once without showing
      // anything.
      if (ref != null && remove != null) {
        // prepare is called before start. The Runnable passed to start finishes this activity when
        // the launcher runs it.
        PrintJobLauncher.prepare();
        PrintJobLauncher.start(this, remove.document, remove.options, remove.task, new Runnable() {
          @Override
          public void run() {
            finish();
          }
        });
      } else {
        finish();
      }
    } catch (Throwable throwable) {
      // rethrow never returns; the throw keyword only satisfies the compiler's flow analysis.
      throw rethrow(throwable);
    }
  }

  // Decodes a string from 32-bit blocks with a 16-round Feistel cipher keyed by blockKeys.
  private static void decryptBlock(int[] data, int size, Object[] out) {
    // BlockHelper carries the loop index and the left and right halves as fields shared with its
    // static helpers.
    BlockHelper container = new BlockHelper();
    char[] buffer = new char[4];
    // Each pair of ints yields four chars, so result holds twice data.length chars. data.length
    // must be even, because each step also reads index + 1.
    char[] result = new char[data.length * 2];
    int[] keysCopy = blockKeys;
    if (keysCopy != null) {
      int[] unmasked = new int[keysCopy.length];
      for (int i = 0; i < unmasked.length; i++) {
        // The int is sign-extended to long before the XOR, and the cast keeps only the low 32
        // bits. Only the low half of the constant therefore affects the keys.
        unmasked[i] = (int) (keysCopy[i] ^ 0xe2d6b041c451c68dL);
      }
      keysCopy = unmasked;
    }
    // transform works on a clone, so blockKeys keeps its stored values whatever transform does to
    // its argument.
    int[] effectiveKeys = (int[]) keysCopy.clone();
    for (container.index = 0; container.index < data.length; container.index += 2) {
      buffer[0] = (char) (data[container.index] >> 16);
      buffer[1] = (char) data[container.index];
      buffer[2] = (char) (data[container.index + 1] >> 16);
      buffer[3] = (char) data[container.index + 1];
      // Each int is split into high and low 16-bit chars and then rejoined. For example,
      // 0x00410042 gives chars 0x0041 and 0x0042 and becomes the same int again.
      container.left = (buffer[0] << 16) + buffer[1];
      container.right = (buffer[2] << 16) + buffer[3];
      BlockHelper.transform(effectiveKeys);
      // Each round XORs the left half with that round's key, mixes the left half into the right,
      // and swaps the two halves.
      for (int round = 0; round < 16; round++) {
        container.left ^= effectiveKeys[round];
        container.right ^= BlockHelper.mix(container.left);
        int temp = container.left;
        container.left = container.right;
        container.right = temp;
      }
      // Undoes the last round's swap, then XORs in keys 16 and 17, so effectiveKeys needs at least
      // 18 entries.
      int swap = container.left;
      container.left = container.right;
      container.right = swap;
      container.right ^= effectiveKeys[16];
      container.left ^= effectiveKeys[17];
      int leftAfterRounds = container.left;
      int rightAfterRounds = container.right;
      buffer[0] = (char) (container.left >>> 16);
      buffer[1] = (char) container.left;
      buffer[2] = (char) (container.right >>> 16);
      buffer[3] = (char) container.right;
      // transform runs once before the first block's rounds and again after every block. Each
      // block therefore uses whatever state the earlier calls left in effectiveKeys.
      BlockHelper.transform(effectiveKeys);
      result[container.index * 2] = buffer[0];
      result[container.index * 2 + 1] = buffer[1];
      result[container.index * 2 + 2] = buffer[2];
      result[container.index * 2 + 3] = buffer[3];
    }
    // Trims the output to size chars, dropping padding from the last block. If size exceeds
    // result.length, the String constructor throws IndexOutOfBoundsException.
    out[0] = new String(result, 0, size);
  }

  static {
    // The tables are filled before any decode helper can run. initBlockKeys runs last, so
    // blockKeys is set before onCreate's first decryptBlock call.
    stringPoolSeed = 232;
    stringPoolKeys = new byte[] {};
    stringPoolShift = 20;
    stringPoolBytes = new byte[] {};
    remoteStringPool = new byte[] {};
    remoteKeyOffset = 27;
    PrintActivity.initBlockKeys();
  }

  /**
   * Produces a string of 4 + type bytes. The first byte is key + 65; each following byte is the
   * previous one minus a delta from stringPoolKeys minus 1, with deltas read from index 90 - len
   * onward.
   */
  private static String decodeString(byte len, short key, int type) {
    int count = 4 + type;
    byte[] pool = stringPoolKeys;
    int x = 90 - len;
    int k = key + 65;
    byte[] data = new byte[count];
    int last = count - 1;
    int i = 0;
    if (pool == null) {
      k = x++ + -k - 1;
    }
    while (true) {
      // For example, key 0 writes 65 first; if the next delta is 3, the second byte is 65 - 3 - 1
      // = 61.
      data[i] = (byte) k;
      if (i == last) {
        // new String(bytes, 0) takes each byte as a char's low 8 bits with a zero high byte, so
        // negative bytes become chars 128 to 255.
        return new String(data, 0);
      }
      i++;
      byte delta = pool[x];
      x++;
      k = k + -delta - 1;
    }
  }

  /**
   * Writes its string to result[0]. The string has 23 - len bytes; the first is 106 - hint, and
   * each next one adds a remoteStringPool delta read from index 56 - key onward, minus 4. For
   * example, hint 40 starts at 66, and a delta of 7 gives 69.
   */
  private static void decodeRemoteString(int hint, int len, byte key, Object[] result) {
    int size = 56 - key;
    byte[] pool = remoteStringPool;
    int count = 23 - len;
    int pos = 106 - hint;
    byte[] data = new byte[count];
    int last = count - 1;
    int i = 0;
    if (pool == null) {
      pos = size + last - 4;
      size++;
    }
    while (true) {
      data[i] = (byte) pos;
      if (i == last) {
        result[0] = new String(data, 0);
        return;
      }
      i++;
      pos = pos + pool[size] - 4;
      size++;
    }
  }

  /**
   * Because of generic erasure the cast is unchecked, so checked throwables leave onCreate without
   * being declared. The RuntimeException return type lets callers write throw rethrow(t).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  /**
   * Called from the static initializer after the pools are assigned; decryptBlock reads the array
   * it sets.
   */
  static void initBlockKeys() {
    blockKeys = new int[]{};
  }

  /**
   * The output has 120 - len * 100 bytes; len 1 gives 20, and len 2 or more gives a negative size
   * and NegativeArraySizeException. The first byte is 99 - type * 26. Each next byte is the
   * previous one minus a stringPoolBytes delta minus 4, with deltas read from index key * 119 + 4
   * onward.
   */
  private static String decodeStringFromPool(byte len, byte key, int type) {
    byte[] pool = stringPoolBytes;
    int start = 99 - type * 26;
    int x = key * 119 + 4;
    int value = 120 - len * 100;
    byte[] data = new byte[value];
    decode: {
      int delta;
      int i;
      int count;
      if (pool == null) {
        delta = start;
        i = 0;
        count = value;
      } else {
        data[0] = (byte) start;
        i = 1;
        // A one-byte result returns straight after its first byte, without reading the pool.
        if (i == value) {
          break decode;
        }
        delta = pool[x];
        count = value;
        value = start;
      }
      while (true) {
        x++;
        // For example, a first byte of 99 with a delta of 5 gives 99 - 5 - 4 = 90 as the second
        // byte.
        value = value + -delta - 4;
        data[i++] = (byte) value;
        if (i == count) {
          break;
        }
        delta = pool[x];
      }
    }
    return new String(data, 0);
  }
}
