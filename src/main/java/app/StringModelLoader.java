/*
 * Converts a String model into a Uri and passes it to a wrapped Uri ModelLoader, so Glide can load
 * paths and Uri strings through whichever Uri loader is registered. Each of the three nested
 * factories asks the MultiModelLoaderFactory for a Uri loader of one data type and wraps it in
 * this class. Before converting, buildLoadDataForPath reads or recomputes a cached result array
 * and a timestamp. Both are kept in static fields of a class found through
 * ReflectionHelper.lookup, and the field, class and method names come from the static decode
 * helpers and the tables set in the static initializer. When the two compared ints in that result
 * differ, the method calls two reflected methods and then throws instead of loading.
 */
package app;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import o.DecodeState;
import o.ReflectionHelper;

/**
 * Makes standard file paths loadable by turning them into Uris and then using a wrapped Uri
 * loader.
 *
 * @param <Data> The type of data that can be loaded for an Uri.
 */
 public final class StringModelLoader<Data> implements ModelLoader {
  /**
   * The Uri loader that receives every converted path. It is set once in the constructor and
   * shared by all requests made through this instance.
   */
  private final ModelLoader<Uri, Data> delegate;

  /**
   * Factory for loading {@link java.io.InputStream}s from file paths.
   */

  public static final class UriStreamFactory implements ModelLoaderFactory<String, InputStream

> {
    @Override

    public final ModelLoader<String, InputStream

> build(MultiModelLoaderFactory multiFactory) {
      // The wrapped loader is whatever Uri-to-InputStream loader the registry returns when Glide
      // builds this factory's loader.
      return new StringModelLoader<>(multiFactory.build(Uri.class, InputStream.class));
    }

    @Override
    public final void teardown() {
      // Nothing is held.
    }


  }

  /**
   * Factory for loading {@link android.content.res.AssetFileDescriptor}s from file paths.
   */
  public static final class UriAssetFileDescriptorFactory implements
      ModelLoaderFactory<String, AssetFileDescriptor> {


    @Override

    public final ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {

      // Same wrapping as the stream factory, with the registry's Uri-to-AssetFileDescriptor loader
      // as the delegate.
      return new StringModelLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public final void teardown() {
      // Nothing is held.
    }

  }

  /**
   * Char table for decodeString5. Each entry is XORed with a long constant and truncated to char
   * before it is indexed.
   */
  private static char[] xorChars;

  /**
   * XORed with the same long constant and truncated to int, this gives the value decodeString5
   * subtracts from every char.
   */
  private static int xorSeed;

  public static final int fieldShift;

  /**
   * Byte source for decodeStringAlt, read from position 4 onward.
   */
  private static byte[] keyBytesAlt;

  public static final int keyShift;

  /**
   * Byte source for decodeKey. buildLoadDataForPath also reads its entry 5 to derive the key for
   * the cached-result field name.
   */
  public static final byte[] keyBytes;

  public static final int keyOffset;

  /**
   * Byte source for decodeClassName. Its entries 25 and 9 seed the names of the check class and
   * the check method.
   */
  public static final byte[] emptyBytes;

  /**
   * Factory for loading {@link android.os.ParcelFileDescriptor}s from file paths.
   */
  public static final class UriParcelFileDescriptorFactory

 implements
      ModelLoaderFactory<String, ParcelFileDescriptor> {

    @Override

    public final ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {

      // Same wrapping again, with the registry's Uri-to-ParcelFileDescriptor loader.
      return new StringModelLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }

    @Override
    public final void teardown() {
      // Nothing is held.
    }

  }

  public StringModelLoader(ModelLoader<Uri, Data> uriLoader) {
    delegate = uriLoader;
  }

  static {

    // The decode helpers read these tables and flags on every call, so they must be set here
    // before any load runs.
    emptyBytes = new byte[]{};

    keyOffset = 174;

    keyShift = 91;

    keyBytesAlt = new byte[]{};


    fieldShift = 77;

    // With this flag true, decodeString5 takes its byte-index branch, and the char and int
    // branches are skipped.
    useDirectKey = true;

    xorChars = new char[]{};

    useCharKey = true;


    xorSeed = -1414204113;


    keyBytes = new byte[]{};

  }
  @Override

  public final LoadData buildLoadData(Object model, int width, int height, Options options) {
    // The model is cast to String. Because handles accepts every model, a non-String model fails
    // here with a ClassCastException.
    return buildLoadDataForPath((String) model, width, height, options);
  }

  /**
   * Returns the delegate's LoadData for the converted Uri, or null when the string is empty or the
   * delegate rejects the Uri. A cache check runs first, and it can throw.
   */
  private LoadData<Data> buildLoadDataForPath(String str, int width, int height, Options options) {
    try {
      // Runtime check whose result is cached in fields of a reflectively resolved class and
      // recomputed when it is missing or outdated.
      verify: {
        Object[] result;
        compare: {
          byte timeKeyA;
          byte timeKeyB;
          byte timeKeyC;
          refresh: {
            try {
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              Class stateClass = (Class) ReflectionHelper.lookup(27
                  - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                  (char) (60048 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                  179 - Color.argb(0, 0, 0, 0));
              timeKeyA = (byte) -1;
              timeKeyB = (byte) -timeKeyA;
              timeKeyC = (byte) timeKeyB;
              // Reads the cached timestamp, a static long. The value -1 means it was never set, so
              // the result is recomputed.
              long lastRun = stateClass.getField(decodeKey(timeKeyA, timeKeyB, timeKeyC)).getLong(null);
              if (lastRun == -1L) {
                break refresh;
              }
              byte[] clockClassKey = {};
              int clockClassShift = 127 - (KeyEvent.getMaxKeyCode() >> 16);
              Object[] clockClassName = new Object[1];
              decodeString5(null, null, clockClassKey, clockClassShift, clockClassName);
              Class<?> clockClass = Class.forName((String) clockClassName[0]);
              byte[] clockMethodKey = {};
              int clockMethodShift = (KeyEvent.getMaxKeyCode() >> 16) + 127;
              Object[] clockMethodName = new Object[1];
              decodeString5(null, null, clockMethodKey, clockMethodShift, clockMethodName);
              // The cache counts as stale once the clock value is more than 1853 past lastRun.
              // With lastRun 1000, a clock of 3000 exceeds 2853 and forces a recompute; a clock of
              // 2500 falls through to reading the cached array.
              if (lastRun + 1853L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                  .invoke(null)).longValue()) {
                break refresh;
              }
            } catch (Exception e) {
              // Any reflection failure during the freshness check becomes a bare RuntimeException,
              // and the cause is dropped.
              throw new RuntimeException();
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int stateClassId = 28 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            char stateClassKey = (char) (ImageFormat.getBitsPerPixel(0) + 60049);
            long uptimeMillis = SystemClock.uptimeMillis();
            Class stateClass = (Class) ReflectionHelper.lookup(stateClassId, stateClassKey,
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 178);
            byte resultKeyA = (byte) keyBytes[5];
            byte resultKeyB = (byte) (resultKeyA - 2);
            // Cache hit: the stored result array is read from its static field, and break compare
            // skips the recompute and goes straight to the comparison.
            result = (Object[]) stateClass.getField(decodeKey(resultKeyA, resultKeyB, (byte) resultKeyB)).get(null);
            break compare;
          }
          // Recompute path. A Context is fetched from a static method of a class found by name,
          // and the application context is used when one is available.
          byte[] holderClassKey = {};
          int holderClassShift = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
          Object[] holderClassName = new Object[1];
          decodeString5(null, null, holderClassKey, holderClassShift, holderClassName);
          Class<?> contextHolder = Class.forName((String) holderClassName[0]);
          byte[] holderMethodKey = {};
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          int holderMethodShift = 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
          Object[] holderMethodName = new Object[1];
          decodeString5(null, null, holderMethodKey, holderMethodShift, holderMethodName);
          Context context = (Context) contextHolder.getMethod((String) holderMethodName[0]).invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          if (context == null) {
            // With no Context, the whole check and comparison are skipped and control goes
            // straight to converting the path.
            break verify;
          }
          // A null path counts as length 0 in the arguments below.
          int pathLength = str != null ? str.length() : 0;
          try {
            // The arguments are the context, the path length and 4, in that order. They match the
            // parameter types built below: a class named by decodeStringAlt, then int, then int.
            Object[] arguments = new Object[3];
            arguments[2] = 4;
            arguments[1] = pathLength;
            arguments[0] = context;
            byte checkClassKey = (byte) emptyBytes[25];
            byte checkClassSeed = (byte) checkClassKey;
            Class<?> checkClass = Class.forName(decodeClassName(checkClassKey, checkClassSeed, (byte) checkClassSeed));
            byte checkMethodKey = (byte) emptyBytes[9];
            byte checkMethodSeed = (byte) checkMethodKey;
            String checkMethod = decodeClassName(checkMethodKey, checkMethodSeed, (byte) checkMethodSeed);
            Class[] parameterTypes = new Class[3];
            Object[] parameterTypeName = new Object[1];
            decodeStringAlt(parameterTypeName);
            parameterTypes[0] = Class.forName((String) parameterTypeName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            result = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, arguments);
          } catch (Throwable e) {
            // Reflective invocation wraps the target's exception, so its cause is rethrown to
            // surface the original. The outer catch lets checked throwables pass through rethrow.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Class stateClass = (Class) ReflectionHelper.lookup((ViewConfiguration.getWindowTouchSlop()
              >> 8) + 27, (char) (60048 - Color.green(0)),
              (ViewConfiguration.getPressedStateDuration() >> 16) + 179);
          byte resultKeyA = (byte) keyBytes[5];
          byte resultKeyB = (byte) (resultKeyA - 2);
          // The fresh result is stored in the same static field a cache hit reads, so later calls
          // inside the time window reuse it.
          stateClass.getField(decodeKey(resultKeyA, resultKeyB, (byte) resultKeyB)).set(null, result);
          long now;
          try {
            byte[] clockClassKey = {};
            int clockClassShift = ExpandableListView.getPackedPositionGroup(0L) + 127;
            Object[] clockClassName = new Object[1];
            decodeString5(null, null, clockClassKey, clockClassShift, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            byte[] clockMethodKey = {};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int clockMethodShift = 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] clockMethodName = new Object[1];
            decodeString5(null, null, clockMethodKey, clockMethodShift, clockMethodName);
            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          // Stores the current clock value in the field read as lastRun, which starts a new
          // freshness window.
          Long timestamp = now;
          ((Class) ReflectionHelper.lookup(27
              - (ViewConfiguration.getEdgeSlop() >> 16),
              (char) (60048 - (ViewConfiguration.getPressedStateDuration() >> 16)),
              179 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).getField(decodeKey(timeKeyA, timeKeyB, timeKeyC))
              .set(null, timestamp);
        }
        // The result holds two int arrays, and only the first element of each is compared.
        int reference = ((int[]) result[1])[0];
        int current = ((int[]) result[0])[0];
        if (current != reference) {
          // On a mismatch, two reflected methods each receive the result array. Their return
          // values are collected in a local list, and then the Toast line throws before any
          // loading happens.
          List results = new ArrayList<>();
          Object firstValue;
          try {
            Object[] arguments = {result};
            int classId = 23 - View.resolveSize(0, 0);
            float minVolume = AudioTrack.getMinVolume();
            firstValue = ((Class) ReflectionHelper.lookup(classId,
                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 63938),
                KeyEvent.getDeadChar(0, 0) + 1152)).getMethod("IconCompatParcelizer", Object[].class)
                .invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          results.add(firstValue);
          Object secondValue;
          try {
            Object[] arguments = {result};
            int classId = 23 - View.MeasureSpec.makeMeasureSpec(0, 0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            secondValue = ((Class) ReflectionHelper.lookup(classId,
                (char) (63939 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                1152 - KeyEvent.getDeadChar(0, 0)))
                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          results.add(secondValue);
          // Fails on purpose: unboxing the null Integer throws.
          Toast.makeText(null, current + ((Integer) null).intValue(), 1).show();
        }
      }
      Uri uri;
      if (TextUtils.isEmpty(str)) {
        uri = null;
      } else if (str.charAt(0) == '/') {
        uri = Uri.fromFile(new File(str));
      } else {
        Uri parsed = Uri.parse(str);
        uri = parsed.getScheme() == null ? Uri.fromFile(new File(str)) : parsed;
      }
      // Only a Uri the delegate accepts yields LoadData. Otherwise null tells Glide this loader
      // cannot load the model.
      if (uri != null && delegate.handles(uri)) {
        return delegate.buildLoadData(uri, width, height, options);
      }

      return null;
    } catch (Throwable thrown) {
      // Every throwable, checked ones included, is rethrown unchanged. The throw keyword satisfies
      // the compiler because rethrow never returns normally.
      throw rethrow(thrown);
    }

  }


  /**
   * Accepts every model. Filtering happens in buildLoadData, which returns null for empty strings
   * or Uris the delegate rejects.
   */
  @Override
  public final boolean handles(Object model) {

    return true;

  }

  private static boolean useDirectKey;

  /**
   * Builds a 23-byte string. The first byte is 97, and each following byte is the previous value
   * minus the next source byte minus 8. The deprecated new String(byte[], hibyte) constructor
   * turns each byte into a char with a zero high byte.
   */
  private static void decodeStringAlt(Object[] result) {
    byte[] source = keyBytesAlt;
    byte[] out = new byte[23];
    int value = 97;
    int position = 4;
    int index;
    if (source == null) {
      index = 0;
      value = 22 - 97 - 8;
      position++;
    } else {
      index = 0;
    }
    while (true) {
      out[index] = (byte) value;
      if (index == 22) {
        result[0] = new String(out, 0);
        return;
      }
      // Reads start at source position 4, so 22 bytes after that one are needed to fill indices 1
      // through 22.
      byte next = source[position];
      index++;
      value = value - next - 8;
      position++;
    }
  }

  private static boolean useCharKey;

  /**
   * Each output char is a decoded-table entry minus the key, with the table index taken from the
   * chosen index array read back to front. For byteIndices {2, 0} with shift 1, chars[0] is
   * table[0+1] minus key and chars[1] is table[2+1] minus key.
   */
  private static void decodeString5(int[] intIndices, char[] charIndices, byte[] byteIndices, int shift, Object[] result) {
    DecodeState state = new DecodeState();
    char[] table = xorChars;
    if (table != null) {
      int length = table.length;
      char[] decodedTable = new char[length];
      for (int index = 0; index < length; index++) {
        decodedTable[index] = (char) (int) (table[index] ^ 0xdbbfcd1fabb4f550L);
      }
      table = decodedTable;
    }
    // The same long constant used on the table is XORed with xorSeed and truncated to int, giving
    // the subtracted key.
    int key = (int) (0xdbbfcd1fabb4f550L ^ xorSeed);
    if (useDirectKey) {
      state.length = byteIndices.length;
      char[] chars = new char[state.length];
      state.index = 0;
      while (state.index < state.length) {
        // The byte branch adds the shift, while the char and int branches subtract it.
        chars[state.index] = (char) (table[byteIndices[state.length - 1 - state.index] + shift] - key);
        state.index++;
      }
      result[0] = new String(chars);
      return;
    } else if (useCharKey) {
      state.length = charIndices.length;
      char[] chars = new char[state.length];
      state.index = 0;
      while (state.index < state.length) {
        chars[state.index] = (char) (table[charIndices[state.length - 1 - state.index] - shift] - key);
        state.index++;
      }
      result[0] = new String(chars);
      return;
    } else {
      state.length = intIndices.length;
      char[] chars = new char[state.length];
      state.index = 0;
      while (state.index < state.length) {
        chars[state.index] = (char) (table[intIndices[state.length - 1 - state.index] - shift] - key);
        state.index++;
      }
      result[0] = new String(chars);
      return;
    }
  }

  /**
   * The output length is 5 minus lengthAdjust, and the first byte is 119 minus 5 times seed. Each
   * later byte subtracts the next source byte plus 2, reading from start plus 5. The call with
   * (-1, 1, 1) gives length 4, first value 114, and reads source positions 4 to 6.
   */
  private static String decodeKey(short start, byte seed, int lengthAdjust) {
    int value = 119 - seed * 5;
    int length = 5 - lengthAdjust;
    int position = start + 4;
    byte[] source = keyBytes;
    byte[] out = new byte[length];
    int index = -1;
    int last = length - 1;
    if (source == null) {
      value = value + -last - 2;
      index = -1;
    }
    while (true) {
      index++;
      position++;
      out[index] = (byte) value;
      if (index == last) {
        return new String(out, 0);
      }
      value = value + -source[position] - 2;
    }
  }

  /**
   * The start value is valueSeed times 34 plus 65, the read position is 77 minus start times 73,
   * and the length is lengthSeed times 43 plus 31. Each later byte adds the next source byte to
   * the running value. With every seed at 1, the first value is 99, reading begins at position 4,
   * and the output is 74 bytes long.
   */
  private static String decodeClassName(short start, byte lengthSeed, byte valueSeed) {
    int value = valueSeed * 34 + 65;
    int position = 77 - start * 73;
    int length = lengthSeed * 43 + 31;
    byte[] source = emptyBytes;
    byte[] out = new byte[length];
    int last = length - 1;
    int index;
    if (source == null) {
      position++;
      index = 0;
      value = last + value;
    } else {
      index = 0;
    }
    while (true) {
      out[index] = (byte) value;
      if (index == last) {
        return new String(out, 0);
      }
      index++;
      byte next = source[position];
      position++;
      value = next + value;
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generic erasure makes the cast unchecked, so the original throwable leaves unchanged.
    // Callers write throw rethrow(...) so the compiler treats the call as terminating.
    throw (T) thrown;
  }
}
