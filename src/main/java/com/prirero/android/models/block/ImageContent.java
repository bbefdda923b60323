/*
 * Holds an image block's URI and content description, filled from the JSON keys image_uri and
 * content_description. Reading the description first runs a check. A result cached in static
 * fields of a reflectively resolved class is reused while its timestamp is fresh; otherwise a new
 * one is fetched with the application context and this object's identity hash, then stored with
 * the current time. The two int values in the result must match before the description is
 * returned. Because equals and hashCode call the getter, every comparison or hash also runs the
 * check.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

import o.IntArrayHolder;
import o.MkdirsSafeConfig;
import o.ReflectionHelper;

public class ImageContent extends BlockContent {
	private static final long serialVersionUID = -1175121611405567401L;

	private String imageUri;
	private String contentDescription;

	public String getImageUri() {
		return imageUri;
	}

	@JsonProperty("image_uri")
	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getContentDescription() {
		// Every throwable, including checked ones from reflection, is caught at the end and
		// rethrown unchanged through sneakyThrow, so the getter declares no exceptions.
		try {
			Object[] checkState;
			cached: {
				reload: {
					// Reuses the stored check result unless it is missing or older than 1885 ms
					try {
						int classKey = TextUtils.getCapsMode("", 0, 0) + 37;
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						long lastCheckTime = ((Class) ReflectionHelper.resolveClass(classKey,
								(char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
								141 - TextUtils.indexOf("", '0'))).getField("AudioAttributesCompatParcelizer")
								.getLong(null);
						// A stored time of -1 means nothing has been stored yet, so a new result
						// is fetched.
						if (lastCheckTime == -1L) {
							break reload;
						}
						if (lastCheckTime + 1885L < (Long) Class.forName("android.os.SystemClock")
								.getDeclaredMethod("elapsedRealtime").invoke(null)) {
							break reload;
						}
					} catch (Exception e) {
						// Any reflection failure while reading the time is replaced by a bare
						// RuntimeException that carries no cause.
						throw new RuntimeException();
					}
					// The time is still fresh, so the Object array is taken from the static field
					// write and control jumps to the comparison.
					checkState = (Object[]) ((Class) ReflectionHelper.resolveClass((ViewConfiguration.getEdgeSlop()
							>> 16) + 37, (char) TextUtils.getOffsetAfter("", 0), 141 - TextUtils.lastIndexOf("", '0')))
							.getField("write").get(null);
					break cached;
				}
				Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
						.invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				// Without an application context the check is skipped and nothing is stored.
				if (context == null) {
					return contentDescription;
				}
				int identityHashCode = System.identityHashCode(this);
				try {
					Object[] args = new Object[2];
					args[1] = identityHashCode;
					args[0] = context;
					checkState = (Object[]) ((Class) ReflectionHelper.resolveClass(android.os.Process.getGidForName("")
							+ 38, (char) (48 - AndroidCharacter.getMirror('0')),
							142 - (android.os.Process.myPid() >> 22)))
							.getMethod("IconCompatParcelizer", Context.class, int.class).invoke(null, args);
				} catch (Throwable e) {
					// Reflection wraps the invoked method's failure in an exception whose cause is
					// the real error, so that cause is thrown when present.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The result is stored before the time, so a later call that sees a fresh time
				// also finds the matching array.
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				((Class) ReflectionHelper.resolveClass((packedPositionForGroup < 0L ? -1
						: packedPositionForGroup == 0L ? 0 : 1) + 37, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
						MotionEvent.axisFromString("") + 143)).getField("write").set(null, checkState);
				long currentTime;
				try {
					currentTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
							.invoke(null);
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long checkTime = currentTime;
				((Class) ReflectionHelper.resolveClass(KeyEvent.getDeadChar(0, 0) + 37,
						(char) View.resolveSize(0, 0), (ViewConfiguration.getTapTimeout() >> 16) + 142))
						.getField("AudioAttributesCompatParcelizer").set(null, checkTime);
			}
			// checkState holds two int arrays, and only element 0 of each is compared.
			int expected = ((int[]) checkState[1])[0];
			int actual = ((int[]) checkState[0])[0];
			// A mismatch ends in a failing Toast call
			if (actual != expected) {
				new IntArrayHolder(actual, expected, MkdirsSafeConfig.PLAIN);
				int[] values = new int[actual];
				int lastIndex = actual - 1;
				values[lastIndex] = 1;
				// actual * (actual - 1) is a product of consecutive integers and so always even,
				// which makes the index -1; with actual 3 it is 3 * 2 % 2 - 1 = -1, so the array
				// access throws before makeText runs.
				Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
			}
			return contentDescription;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@JsonProperty("content_description")
	public void setContentDescription(String contentDescription) {
		this.contentDescription = contentDescription;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ImageContent that = (ImageContent) o;

		// The getters are used rather than the fields, so comparing two instances runs the
		// description check once for each object.
		return Objects.equals(getImageUri(), that.getImageUri()) && Objects
				.equals(getContentDescription(), that.getContentDescription());
	}

	@Override
	public int hashCode() {
		// The same getters feed both equals and hashCode, which keeps the two consistent.
		return Objects.hash(super.hashCode(), getImageUri(), getContentDescription());
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at runtime, so the cast does nothing and the original throwable propagates
		// as is; the declared RuntimeException is never actually returned.
		throw (T) thrown;
	}
}
