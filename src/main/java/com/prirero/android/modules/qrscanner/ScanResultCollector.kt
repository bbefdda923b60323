/*
 * Collects scan results from the fragment's flow and, for each one, runs a reflective consistency
 * check before configuring and opening the bottom sheet. The check finds its classes, fields and
 * methods by names that the companion's decoder functions build at runtime. It either reuses an
 * array held in a static field or, when the stored stamp is -1 or outside its window, rebuilds
 * that array from the application context and a checksum of this collector, stores it and records
 * a new stamp. The first ints of the two arrays inside that result are then compared, and a
 * mismatch ends in an exception.
 */
package com.prirero.android.modules.qrscanner

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import o.DecodeState
import o.IntArrayHolder
import o.ReflectionHelper

internal class ScanResultCollector(private val fragment: ScannerNavFragment) : FlowCollector<ScanResult> {

	/**
	 * The check runs before the sheet update, so an exception thrown by checkIntegrity stops this
	 * result from reaching the bottom sheet.
	 */
	override suspend fun emit(value: ScanResult) = with(fragment) {
		checkIntegrity()
		updateBottomSheetWithScanResult(value)
	}

	// Reflective check of stored values; crashes when the two stored values differ
	private fun checkIntegrity() {
		// True means the cached array may be reused; any Exception raised while resolving or
		// invoking is replaced by a bare RuntimeException without its cause.
		val useStoredValues = try {
			val stampClass = ReflectionHelper.load(
				Color.blue(0) + 37,
				(-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
				TextUtils.getTrimmedLength("") + 142
			) as Class<*>
			val key = NAME_KEY[17]
			val stamp = stampClass.getField(decodeName(key.toInt(), key.toInt(), (key.toInt() or 0x1a).toByte())).getLong(null)
			// A stamp of -1 forces the rebuild branch below.
			if (stamp == -1L) {
				false
			} else {
				// The stamp stays usable until the resolved static method returns more than stamp
				// + 1955; for example, stamp 10000 keeps the cache while that method returns 11955
				// or less.
				val limit = stamp + 1955L
				// decodeChars returns its result by writing a String into element 0 of this
				// one-slot array.
				val clockClassName = arrayOfNulls<Any>(1)
				decodeChars(
					charArrayOf(), charArrayOf(), TextUtils.lastIndexOf("", '0', 0) + 1,
					(ViewConfiguration.getWindowTouchSlop() shr 8).toChar(), charArrayOf(), clockClassName
				)
				val clockClass = Class.forName(clockClassName[0] as String)
				val clockMethodName = arrayOfNulls<Any>(1)
				decodeChars(
					charArrayOf(), charArrayOf(), 1135989920 - Color.rgb(0, 0, 0),
					(36279 - Color.blue(0)).toChar(), charArrayOf(), clockMethodName
				)
				limit >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
			}
		} catch (e: Exception) {
			throw RuntimeException()
		}

		val values: Array<*>
		if (useStoredValues) {
			val holderClass = ReflectionHelper.load(
				(ViewConfiguration.getMinimumFlingVelocity() shr 16) + 37,
				(-1 - TextUtils.indexOf("", '0')).toChar(),
				141 - TextUtils.lastIndexOf("", '0')
			) as Class<*>
			val keys = NAME_KEY
			values = holderClass.getField(decodeName(27, keys[9].toInt(), keys[17])).get(null) as Array<*>
		} else {
			val contextClassName = arrayOfNulls<Any>(1)
			decodeChars(
				charArrayOf(), charArrayOf(), ExpandableListView.getPackedPositionGroup(0L),
				(ExpandableListView.getPackedPositionChild(0L) + 48584).toChar(), charArrayOf(), contextClassName
			)
			val contextClass = Class.forName(contextClassName[0] as String)
			val uptimeMillis = SystemClock.uptimeMillis()
			val contextMethodName = arrayOfNulls<Any>(1)
			decodeChars(
				charArrayOf(), charArrayOf(),
				(if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1,
				(Process.getGidForName("") + 42580).toChar(), charArrayOf(), contextMethodName
			)
			var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
			if (context != null) {
				context = context.applicationContext
			}
			// Without a context the check returns early, and emit still goes on to update the
			// bottom sheet.
			if (context == null) {
				return
			}

			// The checksum comes from a static method that takes this collector as its only
			// argument.
			val checksum: Int = try {
				val args = arrayOf<Any?>(this)
				val first = (CLASS_KEY[5] - 1).toByte()
				val checksumClassName = arrayOfNulls<Any>(1)
				decodeClassName(first, first.toShort(), first.toInt(), checksumClassName)
				val checksumClass = Class.forName(checksumClassName[0] as String)
				val second = CLASS_KEY[5]
				val checksumMethodName = arrayOfNulls<Any>(1)
				decodeClassName(second, second.toShort(), (second - 1).toByte().toInt(), checksumMethodName)
				checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
			} catch (e: Throwable) {
				// Reflective invoke wraps failures, so the underlying cause is rethrown when
				// present, and the wrapper only when there is none.
				val cause = e.cause
				if (cause != null) {
					throw cause
				}
				throw e
			}

			// The new array is built from the application context and the checksum, in that
			// argument order.
			values = try {
				val args = arrayOfNulls<Any>(2)
				args[1] = checksum
				args[0] = context
				(ReflectionHelper.load(
					View.MeasureSpec.getSize(0) + 37,
					(ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
					ExpandableListView.getPackedPositionType(0L) + 142
				) as Class<*>)
					.getMethod(
						decodeName(NAME_KEY[9].toInt(), NAME_KEY[21].toInt(), (-NAME_KEY[14]).toByte()),
						Context::class.java,
						Int::class.javaPrimitiveType
					)
					.invoke(null, *args) as Array<*>
			} catch (e: Throwable) {
				val cause = e.cause
				if (cause != null) {
					throw cause
				}
				throw e
			}

			val holderClass = ReflectionHelper.load(
				((Process.getThreadPriority(0) + 20) shr 6) + 37,
				TextUtils.indexOf("", "", 0).toChar(),
				141 - TextUtils.indexOf("", '0', 0)
			) as Class<*>
			val keys = NAME_KEY
			// Caching the array here lets later emits within the stamp window skip the context and
			// checksum calls.
			holderClass.getField(decodeName(27, keys[9].toInt(), keys[17])).set(null, values)

			// This value becomes the new stamp and starts a fresh window for the cache.
			val now: Long = try {
				val clockClassName = arrayOfNulls<Any>(1)
				decodeChars(
					charArrayOf(), charArrayOf(), ViewConfiguration.getPressedStateDuration() shr 16,
					KeyEvent.getDeadChar(0, 0).toChar(), charArrayOf(), clockClassName
				)
				val clockClass = Class.forName(clockClassName[0] as String)
				val clockMethodName = arrayOfNulls<Any>(1)
				decodeChars(
					charArrayOf(), charArrayOf(), KeyEvent.keyCodeFromString("") + 1152767136,
					(36279 - Color.alpha(0)).toChar(), charArrayOf(), clockMethodName
				)
				clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val stampArgument = KeyEvent.keyCodeFromString("") + 37
			val minVolume = AudioTrack.getMinVolume()
			val stampClass = ReflectionHelper.load(
				stampArgument,
				(if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
				141 - TextUtils.indexOf("", '0')
			) as Class<*>
			val key = NAME_KEY[17]
			stampClass.getField(decodeName(key.toInt(), key.toInt(), (key.toInt() or 0x1a).toByte())).set(null, now)
		}

		// Element 1 carries the expected value and element 0 carries the actual value; each is
		// read from index 0 of its IntArray.
		val expected = (values[1] as IntArray)[0]
		val actual = (values[0] as IntArray)[0]
		if (actual != expected) {
			IntArrayHolder(actual, expected, 512)
			val marks = IntArray(actual)
			val last = actual - 1
			marks[last] = 1
			// actual * last is a product of two consecutive integers and so is always even, which
			// makes the index -1. For example, actual 5 gives marks of size 5 and 5 * 4 % 2 - 1 =
			// -1, so the read throws before the Toast is shown. An actual of 0 also reaches index
			// -1, and a negative actual fails earlier when the IntArray is created.
			Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
		}
	}

	/**
	 * Sets hideability and the close button from isDismissable. openBottomSheet then sets
	 * isHideable again depending on whether the result has a nav, so that later value is the one
	 * that stays.
	 */
	private fun updateBottomSheetWithScanResult(scanResult: ScanResult) = with(fragment) {
		bottomSheetBehavior?.isHideable = scanResult.isDismissable
		binding.bottomSheet.closeSheetButton.visibility =
			if (scanResult.isDismissable) View.VISIBLE else View.GONE
		openBottomSheet(scanResult)
	}

	companion object {
		@JvmField
		val NAME_KEY = byteArrayOf()

		@JvmField
		val NAME_SEED = 48

		@JvmField
		val CHECK_SEED = 236

		private var CLASS_KEY = byteArrayOf()
		private var CHAR_SEED = '\ufd4a'
		private var LONG_SEED = -6517725498295955426L
		private var INT_SEED = 28835146

		/**
		 * Clones key and seed so the caller's arrays stay unchanged, then mixes keyChar into the
		 * first key slot and offset into the third seed slot. For each input char it advances a
		 * four-slot rolling state. It XORs the new key slot, the input char and constants folded
		 * from LONG_SEED, INT_SEED and CHAR_SEED. The decoded String goes to out[0].
		 */
		private fun decodeChars(seed: CharArray, input: CharArray, offset: Int, keyChar: Char, key: CharArray, out: Array<Any?>) {
			val state = DecodeState()
			val keyCopy = key.clone()
			val seedCopy = seed.clone()
			keyCopy[0] = (keyChar.code xor keyCopy[0].code).toChar()
			seedCopy[2] = (seedCopy[2].code + offset.toChar().code).toChar()
			val length = input.size
			val result = CharArray(length)
			state.index = 0
			while (state.index < length) {
				// The slots rotate with the index: index 0 reads slot 2 and writes slot 3, and
				// index 1 reads slot 3 and writes slot 0.
				val readPos = (state.index + 2) % 4
				val writePos = (state.index + 3) % 4
				state.value = ((keyCopy[state.index % 4].code * 32718 + seedCopy[readPos].code) % 65535).toChar()
				seedCopy[writePos] = ((keyCopy[writePos].code * 32718 + seedCopy[readPos].code) / 65535).toChar()
				keyCopy[writePos] = state.value
				val outPos = state.index
				val encoded = input[state.index]
				result[outPos] = (keyCopy[writePos].code.toLong() xor encoded.code.toLong()
						xor (LONG_SEED xor 0x7370a7d801b7fd4aL)
						xor (INT_SEED.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong()
						xor (CHAR_SEED.code.toLong() xor 0x7370a7d801b7fd4aL).toInt().toChar().code.toLong()).toInt().toChar()
				state.index++
			}
			out[0] = String(result)
		}

		/**
		 * Builds a byte string of lengthBase + 5 bytes. The first byte is first * 2 + 65, so first
		 * 3 gives 71. Each following byte is the previous value minus NAME_KEY[pos] plus 2, with
		 * pos starting at 27 - offset.
		 */
		private fun decodeName(first: Int, offset: Int, lengthBase: Byte): String {
			val bytes: ByteArray? = NAME_KEY
			var value = first * 2 + 65
			val length = lengthBase + 5
			var pos = 26 - offset
			val result = ByteArray(length)
			var index: Int
			if (bytes == null) {
				value = length + -value + 2
				index = 0
			} else {
				index = 0
			}
			while (true) {
				pos++
				val next = index + 1
				result[index] = value.toByte()
				if (next == length) {
					// ISO-8859-1 maps each byte to exactly one char, so the String length equals
					// the byte count.
					return String(result, Charsets.ISO_8859_1)
				}
				value = value + -bytes!![pos] + 2
				index = next
			}
		}

		/**
		 * Builds 16 - 2 * lengthBase bytes, so lengthBase 4 gives 8. The first byte is 106 -
		 * second. Each later byte subtracts CLASS_KEY[pos] and adds 2, with pos starting just past
		 * 18 - 15 * first.
		 */
		private fun decodeClassName(first: Byte, second: Short, lengthBase: Int, out: Array<Any?>) {
			var pos = 18 - first * 15
			var value = 106 - second
			val bytes: ByteArray? = CLASS_KEY
			val length = 16 - lengthBase * 2
			val result = ByteArray(length)
			val last = length - 1
			var index: Int
			if (bytes == null) {
				value = last - value + 2
				index = 0
			} else {
				index = 0
			}
			while (true) {
				result[index] = value.toByte()
				if (index == last) {
					out[0] = String(result, Charsets.ISO_8859_1)
					return
				}
				pos++
				index++
				value = value - bytes!![pos] + 2
			}
		}
	}
}
