/*
 * Describes a fixed-size slider block whose lazy data is read as SliderBlockData and whose views
 * are built by a SliderBlockCreator. Before the creator is returned, getBlockCreatorInner runs a
 * check. A result cached in a static field is reused while its timestamp is fresh; otherwise a new
 * one is fetched with the application context, this object's identity hash and the value 4, then
 * stored with the current time. If the two int values in the result differ, two details are
 * collected and the method throws instead of returning.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import o.IntArrayHolder;
import o.MkdirsSafeConfig;
import o.ReflectionHelper;

public class SliderBlockInfo extends FixedSizeBlockInfo<SliderContent> {
	private static final long serialVersionUID = -1276296503298663602L;

	@Override
	protected BlockCreator getBlockCreatorInner() {
		// All throwables, including checked ones, are caught at the end and rethrown unchanged via
		// sneakyThrow.
		try {
			Object[] checkState;
			cached: {
				reload: {
					// Reuses the stored check result unless it is missing or older than 1993 ms
					try {
						int classKey = 26 - ExpandableListView.getPackedPositionChild(0L);
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						long lastCheckTime = ((Class) ReflectionHelper.resolveClass(classKey,
								(char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 60047),
								KeyEvent.normalizeMetaState(0) + 179)).getField("read").getLong(null);
						// -1 marks that no time has been stored yet, which forces a new result.
						if (lastCheckTime == -1L) {
							break reload;
						}
						if (lastCheckTime + 1993L < (Long) Class.forName("android.os.SystemClock")
								.getDeclaredMethod("elapsedRealtime").invoke(null)) {
							break reload;
						}
					} catch (Exception e) {
						// A reflection failure here becomes a bare RuntimeException that carries
						// no cause.
						throw new RuntimeException();
					}
					// The time is fresh enough, so the array is taken from the static field write
					// and control goes straight to the comparison.
					checkState = (Object[]) ((Class) ReflectionHelper.resolveClass(26
							- TextUtils.indexOf("", '0', 0, 0),
							(char) (60048 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
							TextUtils.indexOf("", "", 0, 0) + 179)).getField("write").get(null);
					break cached;
				}
				Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
						.invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				// With no application context the creator is returned without any check and
				// without storing state.
				if (context == null) {
					return newSliderBlockCreator();
				}
				int identityHashCode = System.identityHashCode(this);
				try {
					Object[] args = new Object[3];
					args[2] = 4;
					args[1] = identityHashCode;
					args[0] = context;
					checkState = (Object[]) Class.forName("com.google.android.exoplayer2.source.dash.manifest.SegmentBase$SegmentList")
							.getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
							.invoke(null, args);
				} catch (Throwable e) {
					// The invoked method's own exception arrives as the cause of the reflection
					// wrapper and is thrown in its place.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int classKey = 27 - TextUtils.getCapsMode("", 0, 0);
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				long uptimeMillis = SystemClock.uptimeMillis();
				((Class) ReflectionHelper.resolveClass(classKey,
						(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 60047),
						180 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).getField("write").set(null, checkState);
				long currentTime;
				try {
					currentTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
							.invoke(null);
				} catch (Exception e) {
					throw new RuntimeException();
				}
				// The time is stored in the field read only after write holds the new array, so a
				// fresh time always pairs with its result.
				Long checkTime = currentTime;
				long laterUptimeMillis = SystemClock.uptimeMillis();
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				((Class) ReflectionHelper.resolveClass(28
						- (laterUptimeMillis < 0L ? -1 : laterUptimeMillis == 0L ? 0 : 1),
						(char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 60048),
						179 - View.getDefaultSize(0, 0))).getField("read").set(null, checkTime);
			}
			// Each entry of checkState is an int array, and only element 0 of each is compared.
			int expected = ((int[]) checkState[1])[0];
			int actual = ((int[]) checkState[0])[0];
			// A mismatch ends in a failing Toast call
			if (actual != expected) {
				// Two static methods each receive the whole checkState, and their results are
				// gathered as details for the IntArrayHolder.
				List details = new ArrayList<>();
				Object firstDetail;
				try {
					Object[] args = {checkState};
					firstDetail = ((Class) ReflectionHelper.resolveClass(Color.rgb(0, 0, 0) + 16777239,
							(char) (63938 - View.combineMeasuredStates(0, 0)), -16776064 - Color.rgb(0, 0, 0)))
							.getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				details.add(firstDetail);
				Object secondDetail;
				try {
					Object[] args = {checkState};
					secondDetail = ((Class) ReflectionHelper.resolveClass(Color.argb(0, 0, 0, 0) + 23,
							(char) (63938 - (KeyEvent.getMaxKeyCode() >> 16)), 1152 - Drawable.resolveOpacity(0, 0)))
							.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				details.add(secondDetail);
				new IntArrayHolder(actual, expected, MkdirsSafeConfig.DETAILED, details);
				// Unboxing the null Integer throws a NullPointerException, so makeText is never
				// reached on a mismatch.
				Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
			}
			return newSliderBlockCreator();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Every path that returns a creator goes through this protected factory, so a subclass can
	 * supply its own creator type.
	 */
	protected SliderBlockCreator newSliderBlockCreator() {
		return new SliderBlockCreator();
	}

	@Override
	public TypeReference<SliderBlockData> getLazyDataType() {
		// The anonymous subclass keeps SliderBlockData as a generic type argument that Jackson can
		// read at runtime.
		return new TypeReference<SliderBlockData>() {};
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at runtime and the original throwable is thrown as
		// is.
		throw (T) thrown;
	}
}
