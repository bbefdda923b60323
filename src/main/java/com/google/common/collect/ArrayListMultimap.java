package com.google.common.collect;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

import o.BlockHelper;
import o.IntArrayHolder;
import o.ReflectionHelper;

public final class ArrayListMultimap<K, V>
		extends ArrayListMultimapGwtSerializationDependencies<K, V> {
	private transient int expectedValuesPerKey;

	// Decodes the int pairs in encoded and stores a string of the given length in out[0].
	private static void read(int[] encoded, int length, Object[] out) {
		BlockHelper state = new BlockHelper();
		char[] block = new char[4];
		char[] chars = new char[encoded.length << 1];
		int[] keys = ArrayListMultimap.read;
		if (keys != null) {
			int keyCount = keys.length;
			int[] decodedKeys = new int[keyCount];
			for (int i = 0; i < keyCount; ++i) {
				decodedKeys[i] = (int) (keys[i] ^ 0xe2d6b041c451c68dL);
			}
			keys = decodedKeys;
		}
		int[] roundKeys = (int[]) keys.clone();
		state.index = 0;
		while (state.index < encoded.length) {
			block[0] = (char) (encoded[state.index] >> 16);
			block[1] = (char) encoded[state.index];
			block[2] = (char) (encoded[state.index + 1] >> 16);
			block[3] = (char) encoded[state.index + 1];
			state.left = (block[0] << 16) + block[1];
			state.right = (block[2] << 16) + block[3];
			BlockHelper.reverse(roundKeys);
			for (int round = 0; round < 16; ++round) {
				state.left ^= roundKeys[round];
				state.right = BlockHelper.substitute(state.left)
						^ state.right;
				int swap = state.left;
				state.left = state.right;
				state.right = swap;
			}
			int swap = state.left;
			state.left = state.right;
			state.right = swap;
			state.right ^= roundKeys[16];
			state.left ^= roundKeys[17];
			int leftCopy = state.left;
			int rightCopy = state.right;
			block[0] = (char) (state.left >>> 16);
			block[1] = (char) state.left;
			block[2] = (char) (state.right >>> 16);
			block[3] = (char) state.right;
			BlockHelper.reverse(roundKeys);
			chars[state.index << 1] = block[0];
			chars[(state.index << 1) + 1] = block[1];
			chars[(state.index << 1) + 2] = block[2];
			chars[(state.index << 1) + 3] = block[3];
			state.index += 2;
		}
		out[0] = String.valueOf(chars, (int) 0, (int) length);
	}

	public static <K, V> ArrayListMultimap<K, V> create() {
		return new ArrayListMultimap<K, V>();
	}

	private ArrayListMultimap() {
		this((byte) 0);
	}

	private ArrayListMultimap(byte marker) {
		super(CompactHashMap.createWithExpectedSize(12));
		CollectPreconditions.checkNonnegative(3, "expectedValuesPerKey");
		this.expectedValuesPerKey = 3;
	}

	@Override
	final List<V> createCollection() {
		return new ArrayList<V>(this.expectedValuesPerKey);
	}

	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		objectOutputStream.defaultWriteObject();
		objectOutputStream.writeInt(this.backingMap().size());
		for (Map.Entry entry : this.backingMap().entrySet()) {
			objectOutputStream.writeObject(entry.getKey());
			objectOutputStream.writeInt(((Collection) entry.getValue()).size());
			for (Object value : (Collection) entry.getValue()) {
				objectOutputStream.writeObject(value);
			}
		}
	}

	private void readObject(ObjectInputStream objectInputStream)
			throws IOException, ClassNotFoundException {
		objectInputStream.defaultReadObject();
		this.expectedValuesPerKey = 3;
		int keyCount = objectInputStream.readInt();
		Map map = CompactHashMap.create();
		this.setMap((Map<K, Collection<V>>) map);
		for (int i = 0; i < keyCount; ++i) {
			Collection<V> collection = this.get((K) objectInputStream.readObject());
			int valueCount = objectInputStream.readInt();
			for (int j = 0; j < valueCount; ++j) {
				collection.add((V) objectInputStream.readObject());
			}
		}
	}

	final Collection RemoteActionCompatParcelizer() {
		return new ArrayList(this.expectedValuesPerKey);
	}

	@Override
	public final boolean equals(@CheckForNull Object object) {
		try {
			Object[] pair;
			resolved: {
				refresh: {
					try {
						Class stampHolder = (Class) ReflectionHelper.resolveClass((ViewConfiguration.getScrollBarFadeDuration()
								>> 16) + 37, (char) View.resolveSizeAndState(0, 0, 0),
								142 - ExpandableListView.getPackedPositionType(0L));
						byte stampSeed = (byte) ($$d[17] + 1);
						long stamp = stampHolder.getField($$f(stampSeed, (byte) stampSeed, (byte) -$$d[17])).getLong(null);
						if (stamp == -1L) {
							break refresh;
						}
						int[] sourceClassData = {};
						float maxVolume = AudioTrack.getMaxVolume();
						int sourceClassLength = 23 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
						Object[] sourceClassName = new Object[1];
						read(sourceClassData, sourceClassLength, sourceClassName);
						Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
						int[] sourceMethodData = {};
						int sourceMethodLength = AndroidCharacter.getMirror('0') - 33;
						Object[] sourceMethodName = new Object[1];
						read(sourceMethodData, sourceMethodLength, sourceMethodName);
						if (stamp + 1915L < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue()) {
							break refresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Class cachedHolder = (Class) ReflectionHelper.resolveClass((ViewConfiguration.getKeyRepeatDelay()
							>> 16) + 37, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
							View.getDefaultSize(0, 0) + 142);
					int cachedMask = $$e;
					pair = (Object[]) cachedHolder.getField($$f((byte) (cachedMask & 0x18), (byte) (cachedMask & 0x20), (byte) ($$d[17] + 1)))
							.get(null);
					break resolved;
				}
				int[] contextClassData = {};
				int contextClassLength = AndroidCharacter.getMirror('0') - 22;
				Object[] contextClassName = new Object[1];
				read(contextClassData, contextClassLength, contextClassName);
				Class<?> contextSource = Class.forName((String) contextClassName[0]);
				int[] contextMethodData = {};
				int contextMethodLength = (ViewConfiguration.getEdgeSlop() >> 16) + 18;
				Object[] contextMethodName = new Object[1];
				read(contextMethodData, contextMethodLength, contextMethodName);
				Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				if (context == null) {
					return super.equals(object);
				}
				int code;
				try {
					Object[] codeArgs = {this};
					byte classSeed = (byte) (write[5] - 1);
					byte classOffset = (byte) write[5];
					Object[] codeClassName = new Object[1];
					RemoteActionCompatParcelizer(classSeed, classOffset, (byte) (classOffset - 1), codeClassName);
					Class<?> codeClass = Class.forName((String) codeClassName[0]);
					byte methodSeed = (byte) write[5];
					byte methodOffset = (byte) (methodSeed - 1);
					Object[] codeMethodName = new Object[1];
					RemoteActionCompatParcelizer(methodSeed, methodOffset, (byte) methodOffset, codeMethodName);
					code = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				try {
					Object[] pairArgs = new Object[2];
					pairArgs[1] = code;
					pairArgs[0] = context;
					int holderSeed = (ViewConfiguration.getTapTimeout() >> 16) + 37;
					char holderKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
					float minVolume = AudioTrack.getMinVolume();
					pair = (Object[]) ((Class) ReflectionHelper.resolveClass(holderSeed, holderKey,
							(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 142))
							.getMethod($$f((byte) ($$e & 0x17), (byte) ($$e & 0x25), (byte) ($$e & 0xa)), Context.class,
							int.class).invoke(null, pairArgs);
				} catch (Throwable throwable) {
					Throwable cause = throwable.getCause();
					if (cause != null) {
						throw cause;
					}
					throw throwable;
				}
				long threadTime = SystemClock.currentThreadTimeMillis();
				Class pairHolder = (Class) ReflectionHelper.resolveClass(38
						- (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
						(char) (ImageFormat.getBitsPerPixel(0) + 1), 142 - TextUtils.getTrimmedLength(""));
				int pairMask = $$e;
				pairHolder.getField($$f((byte) (pairMask & 0x18), (byte) (pairMask & 0x20), (byte) ($$d[17] + 1))).set(null, pair);
				long now;
				try {
					int[] sourceClassData = {};
					int sourceClassLength = MotionEvent.axisFromString("") + 23;
					Object[] sourceClassName = new Object[1];
					read(sourceClassData, sourceClassLength, sourceClassName);
					Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
					int[] sourceMethodData = {};
					int sourceMethodLength = AndroidCharacter.getMirror('0') - 33;
					Object[] sourceMethodName = new Object[1];
					read(sourceMethodData, sourceMethodLength, sourceMethodName);
					now = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long stampValue = now;
				float length = PointF.length(0.0F, 0.0F);
				Class stampHolder = (Class) ReflectionHelper.resolveClass((length > 0.0F ? 1
						: length == 0.0F ? 0 : -1) + 37, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
						ExpandableListView.getPackedPositionType(0L) + 142);
				byte[] table = $$d;
				byte stampSeed = (byte) (table[17] + 1);
				stampHolder.getField($$f(stampSeed, (byte) stampSeed, (byte) -table[17])).set(null, stampValue);
			}
			int storedValue = ((int[]) pair[1])[0];
			int currentValue = ((int[]) pair[0])[0];
			if (currentValue != storedValue) {
				new IntArrayHolder(currentValue, storedValue, 4);
				int[] values = new int[currentValue];
				int last = currentValue - 1;
				values[last] = 1;
				Toast.makeText(null, values[currentValue * last % 2 - 1], 1).show();
			}
			return super.equals(object);
		} catch (Throwable throwable) {
			throw ArrayListMultimap.rethrow(throwable);
		}
	}

	// Builds a string from the $$d table starting at the given offset.
	private static String $$f(int lengthSeed, byte startSeed, short offsetSeed) {
		int value = startSeed + 82;
		int length = 28 - lengthSeed;
		int position = offsetSeed * 3 + 4;
		byte[] table = $$d;
		byte[] result = new byte[length];
		int last = length - 1;
		int index;
		if (table == null) {
			index = 0;
			position++;
			value = last + value;
		} else {
			index = 0;
		}
		while (true) {
			result[index] = (byte) value;
			if (index == last) {
				return new String(result, 0);
			}
			byte step = table[position];
			index++;
			position++;
			value += step;
		}
	}

	// Builds a string from the write table and stores it in out[0].
	private static void RemoteActionCompatParcelizer(int offsetSeed, short startSeed, int lengthSeed, Object[] out) {
		int position = 19 - offsetSeed * 15;
		int length = 16 - lengthSeed * 3;
		int value = startSeed + 105;
		byte[] table = ArrayListMultimap.write;
		byte[] result = new byte[length];
		int last = length - 1;
		int index;
		if (table == null) {
			int distance = last - position;
			position++;
			value = distance + 2;
			index = 0;
		} else {
			index = 0;
		}
		while (true) {
			result[index] = (byte) value;
			int next = index + 1;
			if (index == last) {
				out[0] = new String(result, 0);
				return;
			}
			byte step = table[position];
			position++;
			value = value - step + 2;
			index = next;
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static final long serialVersionUID = 0L;
	public static final byte[] $$d = {};
	public static final int $$e;
	private static byte[] write;
	public static final int RemoteActionCompatParcelizer;
	private static int[] read;

	static {
		$$e = 255;
		write = new byte[]{};
		RemoteActionCompatParcelizer = 254;
		read = new int[]{};
	}
}
