/*
 * Handles a document view callback by first checking a cached state and then forwarding the view
 * and the stored callback to PdfFragment's removeDocumentActionListener lambda. A timestamp and a
 * state array are read from static fields of a reflectively resolved class. If the timestamp is -1
 * or has aged past 1920 units of a reflectively found clock, a new state array is built from an
 * int computed from this object, and it is stored back with a fresh timestamp. A mismatch between
 * the first two state entries then throws on purpose. The private helpers rebuild class, method
 * and field names from key tables, and sneakyThrow rethrows any throwable unchanged.
 */
package app;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.kj;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;

import java.util.ArrayList;
import o.ClassResolver;

public final class RemoveDocumentActionListenerCallback implements kj.c {
   public static final byte[] encodedBytes = {};
   public static final int keySeed;
   private static short[] shortKeys;
   private static byte[] byteKeys;
   private static int offsetKey;
   public static final int decodeShift;
   private static int xorKey;
   private static int charKey;
   private static byte[] byteData;
   /**
    * Passed through untouched to the PdfFragment lambda at the end of the callback.
    */
   private DocumentActionCallback callback;

   static {
      keySeed = 118;
      byteKeys = new byte[]{};
      decodeShift = 125;
      offsetKey = -125455821;
      charKey = -1811026745;
      byteData = new byte[]{};
      xorKey = -800504528;
   }

   public RemoveDocumentActionListenerCallback(DocumentActionCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void a(DocumentView view) {
      try {
         Object[] state;
         // Leaving this block by break means the state was reused from the cache. Falling out of
         // its end means the state was rebuilt and stored.
         resolved: {
            // The cached state is rebuilt when it is missing or has expired.
            refresh: {
               try {
                  // Arguments for each resolve call mix constants with platform calls, so they are
                  // worked out at run time rather than written as literals.
                  int classId = 37 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                  char classKey = (char)(-1 - TextUtils.indexOf("", '0', 0, 0));
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  // The cached timestamp is a static long field, read with a null receiver.
                  long cachedTime = ((Class)ClassResolver.resolve(classId, classKey,
                        143 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                        .getField(decodeName((byte)encodedBytes[10], (byte)-encodedBytes[21], (byte)-encodedBytes[49])).getLong(null);
                  // A value of -1 means no timestamp was ever stored, so the rebuild path runs.
                  if (cachedTime == -1L) {
                     break refresh;
                  }

                  // The cache stays valid for 1920 units of the clock read below.
                  long expiresAt = cachedTime + 1920L;
                  int classCharOffset = -1145350445 - (ViewConfiguration.getTouchSlop() >> 8);
                  int classKeyIndex = Color.red(0) - 684521338;
                  byte classXorMask = (byte)(90 - KeyEvent.normalizeMetaState(0));
                  short classShift = (short)((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 64);
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  int classLengthSeed = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 100;
                  Object[] className = new Object[1];
                  decodeChars(classCharOffset, classKeyIndex, classXorMask, classShift, classLengthSeed, className);
                  Class<?> clockClass = Class.forName((String)className[0]);
                  int methodCharOffset = -1145350442 - (byte)KeyEvent.getModifierMetaStateMask();
                  int methodKeyIndex = -684521318 - TextUtils.lastIndexOf("", '0');
                  byte methodXorMask = (byte)(-128 - View.MeasureSpec.makeMeasureSpec(0, 0));
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  short methodShift = (short)((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 56);
                  long secondZoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  int methodLengthSeed = -105 - (secondZoomControlsTimeout < 0L ? -1 : secondZoomControlsTimeout == 0L ? 0 : 1);
                  Object[] methodName = new Object[1];
                  decodeChars(methodCharOffset, methodKeyIndex, methodXorMask, methodShift, methodLengthSeed, methodName);
                  // If the clock is past the expiry time, the rebuild path runs. Otherwise control
                  // falls through and the cache is reused.
                  if (expiresAt < ((Long)clockClass.getDeclaredMethod((String)methodName[0]).invoke(null)).longValue()) {
                     break refresh;
                  }
               } catch (Exception e) {
                  // Any reflection failure here becomes a bare RuntimeException that carries no
                  // cause.
                  throw new RuntimeException();
               }

               Class cachedClass = (Class)ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 37,
                     (char)(ViewConfiguration.getEdgeSlop() >> 16), 142 - KeyEvent.keyCodeFromString(""));
               byte[] names = encodedBytes;
               byte nameSeed = (byte)names[18];
               // Reuses the cached state array from a static field. The same decodeName arguments
               // are used when the field is written back, so reads and writes hit one field.
               state = (Object[])cachedClass.getField(decodeName(nameSeed, (byte)(nameSeed | 0x31), (byte)-names[36])).get(null);
               break resolved;
            }

            // Rebuild path: an int derived from this object produces a new state array.
            int checksum;
            try {
               Object[] checksumArgs = {this};
               byte classSeed = (byte)-byteKeys[5];
               Object[] className = new Object[1];
               decodeInto((byte)14, classSeed, (byte)(classSeed - 1), className);
               Class<?> checksumClass = Class.forName((String)className[0]);
               byte methodOffset = (byte)byteKeys[5];
               byte methodSeed = (byte)(methodOffset + 1);
               Object[] methodName = new Object[1];
               decodeInto(methodOffset, methodSeed, (byte)methodSeed, methodName);
               // The decoded method is static, takes one Object and returns an Integer. It is
               // invoked with this as its only argument.
               checksum = ((Integer)checksumClass.getMethod((String)methodName[0], Object.class).invoke(null, checksumArgs)).intValue();
            } catch (Throwable e) {
               // Unwraps the reflection wrapper so the error thrown by the invoked method reaches
               // the caller. A throwable with no cause is rethrown as is.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }

            try {
               Object[] stateArgs = {checksum};
               // A static method taking an int turns the computed value into the new state array.
               state = (Object[])((Class)ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 37,
                     (char)View.MeasureSpec.getSize(0), KeyEvent.keyCodeFromString("") + 142))
                     .getMethod(decodeName((byte)encodedBytes[20], (byte)encodedBytes[18], (byte)encodedBytes[14]), int.class).invoke(null, stateArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }

            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class stateClass = (Class)ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                  : elapsedRealtimeNanos == 0L ? 0 : 1) + 36,
                  (char)(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                  142 - (android.os.Process.myPid() >> 22));
            byte[] names = encodedBytes;
            byte nameSeed = (byte)names[18];
            // Stores the new state in the field read by the reuse path, so later calls can skip
            // the rebuild.
            stateClass.getField(decodeName(nameSeed, (byte)(nameSeed | 0x31), (byte)-names[36])).set(null, state);
            long refreshedAt;
            try {
               int classCharOffset = -1145350445 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
               int classKeyIndex = TextUtils.indexOf("", "", 0, 0) - 684521338;
               byte classXorMask = (byte)(90 - TextUtils.indexOf("", ""));
               long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
               short classShift = (short)(-65 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
               int classLengthSeed = -16777315 - Color.rgb(0, 0, 0);
               Object[] className = new Object[1];
               decodeChars(classCharOffset, classKeyIndex, classXorMask, classShift, classLengthSeed, className);
               Class<?> clockClass = Class.forName((String)className[0]);
               int methodCharOffset = -1145350441 - (ViewConfiguration.getWindowTouchSlop() >> 8);
               int methodKeyIndex = -684521317 - (ViewConfiguration.getEdgeSlop() >> 16);
               byte methodXorMask = (byte)(-129 - TextUtils.indexOf("", '0', 0, 0));
               short methodShift = (short)(Color.red(0) - 55);
               int methodLengthSeed = -106 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
               Object[] methodName = new Object[1];
               decodeChars(methodCharOffset, methodKeyIndex, methodXorMask, methodShift, methodLengthSeed, methodName);
               // Reads the clock again to get the timestamp for the new state.
               refreshedAt = ((Long)clockClass.getDeclaredMethod((String)methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }

            Long refreshedTime = refreshedAt;
            Class timeClass = (Class)ClassResolver.resolve(36 - TextUtils.lastIndexOf("", '0', 0, 0),
                  (char)View.resolveSizeAndState(0, 0, 0), View.combineMeasuredStates(0, 0) + 142);
            byte[] timeNames = encodedBytes;
            // Written to the field checked at the start, so the next call measures expiry from
            // this moment.
            timeClass.getField(decodeName((byte)timeNames[10], (byte)-timeNames[21], (byte)-timeNames[49])).set(null, refreshedTime);
         }

         // state[0] and state[1] must be int arrays, and only their first elements are compared.
         int expected = ((int[])state[1])[0];
         int actual = ((int[])state[0])[0];
         if (actual != expected) {
            // Fails on purpose when the stored values disagree.
            new ArrayList<>().add((String)state[2]);
            // The cast of state[2] throws ClassCastException unless that entry is a String or
            // null. Otherwise unboxing the null Integer throws NullPointerException, so the Toast
            // is never shown.
            Toast.makeText(null, actual + ((Integer)null).intValue(), 1).show();
         }

         // Reached only when the two values match, whether the state was cached or rebuilt.
         PdfFragment._lambda$removeDocumentActionListener$39(this.callback, view);
      } catch (Throwable thrown) {
         // Every throwable, checked or not, leaves through here unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Decodes an obfuscated string from the key tables into out[0].
   private static void decodeChars(int charOffset, int keyIndex, byte xorMask, short shift, int lengthSeed, Object[] out) {
      DecodeState state = new DecodeState();
      StringBuilder builder = new StringBuilder();
      // Each int key is XORed with a long constant and cast back to int, so only the low 32 bits
      // take effect. A result of -1 means the length is read from the tables instead.
      int length = lengthSeed + (int)(xorKey ^ 0x164fc120d0494549L);
      byte lengthFromKeys = 0;
      if (length == -1) {
         lengthFromKeys = 1;
      }

      if (lengthFromKeys != 0) {
         byte[] data = byteData;
         if (data != null) {
            byte[] decoded = new byte[data.length];

            for(int i = 0; i < decoded.length; ++i) {
               decoded[i] = (byte)((int)(data[i] ^ 0x164fc120d0494549L));
            }

            data = decoded;
         }

         if (data != null) {
            // Uses the byte table when byteData is present, and the short table when it is not.
            length = (byte)((byte)(int)(byteData[keyIndex + (int)(offsetKey ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L) + (int)(xorKey ^ 0x164fc120d0494549L));
         } else {
            length = (short)((short)(int)(shortKeys[keyIndex + (int)(offsetKey ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L) + (int)(xorKey ^ 0x164fc120d0494549L));
         }
      }

      if (length > 0) {
         // The index starts at the far end of the character run and is decremented on every read,
         // so table entries are taken in reverse order.
         state.index = keyIndex + length - 2 + (int)(offsetKey ^ 0x164fc120d0494549L) + lengthFromKeys;
         // The first character comes straight from charOffset plus a key, with no table read.
         state.current = (char)(charOffset + (int)(charKey ^ 0x164fc120d0494549L));
         builder.append(state.current);
         state.previous = state.current;
         byte[] data = byteData;
         if (data != null) {
            byte[] decoded = new byte[data.length];

            for(int i = 0; i < decoded.length; ++i) {
               decoded[i] = (byte)((int)(data[i] ^ 0x164fc120d0494549L));
            }

            data = decoded;
         }

         boolean useBytes = false;
         if (data != null) {
            useBytes = true;
         }

         for(state.count = 1; state.count < length; ++state.count) {
            if (useBytes) {
               byte value = (byte)(int)(byteData[state.index--] ^ 0x164fc120d0494549L);
               // Each later character is the previous one plus ((entry + shift) XOR xorMask), so
               // every table entry is a delta rather than a character.
               state.current = (char)(state.previous + ((byte)(value + shift) ^ xorMask));
            } else {
               short value = (short)(int)(shortKeys[state.index--] ^ 0x164fc120d0494549L);
               state.current = (char)(state.previous + ((short)(value + shift) ^ xorMask));
            }

            builder.append(state.current);
            state.previous = state.current;
         }
      }

      // When the length is zero or negative, no characters are appended and out[0] gets an empty
      // string.
      out[0] = builder.toString();
   }

   // Decodes an obfuscated string from byteKeys into out[0].
   private static void decodeInto(byte offset, short seed, byte lengthSeed, Object[] out) {
      byte[] keys = byteKeys;
      int position = offset + 4;
      // For example, a lengthSeed of 2 gives 16 - 8 = 8 bytes. A seed of 4 or more gives zero or
      // fewer, and the array creation or the first store throws.
      int length = 16 - lengthSeed * 4;
      int value = seed + 105;
      byte[] result = new byte[length];
      int last = length - 1;
      int index;
      if (keys == null) {
         value = last + value + 2;
         index = 0;
      } else {
         index = 0;
      }

      while(true) {
         ++position;
         result[index] = (byte)value;
         int next = index + 1;
         if (index == last) {
            // The hibyte constructor with 0 turns each byte into a character from 0 to 255.
            out[0] = new String(result, 0);
            return;
         }

         // Each byte is the previous value plus the next key plus 2, truncated to a byte when
         // stored.
         value = value + keys[position] + 2;
         index = next;
      }
   }

   // Decodes an obfuscated member name from encodedBytes.
   private static String decodeName(int lengthSeed, short seed, int offset) {
      int position = offset + 4;
      byte[] keys = encodedBytes;
      // For example, a lengthSeed of 10 gives 34 - 20 = 14 characters.
      int length = 34 - lengthSeed * 2;
      int value = 114 - seed;
      byte[] result = new byte[length];
      int last = length - 1;
      int index;
      if (keys == null) {
         value = position + last - 1;
         index = 0;
      } else {
         index = 0;
      }

      while(true) {
         ++position;
         result[index] = (byte)value;
         if (index == last) {
            return new String(result, 0);
         }

         byte step = keys[position];
         ++index;
         // Each next value is the previous one plus the key byte minus 1.
         value = value + step - 1;
      }
   }

   /**
    * T is inferred as RuntimeException at the call site, and the cast is erased, so checked
    * throwables escape without being declared. Callers write throw in front only to satisfy the
    * compiler.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
