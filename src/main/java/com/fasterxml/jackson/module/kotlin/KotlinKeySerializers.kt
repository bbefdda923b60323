/*
 * A Jackson Serializers lookup that returns ValueClassUnboxKeySerializer for types whose raw class
 * passes isUnboxableValueClass, and null for every other type. Before answering, it rebuilds a
 * parameter name from encodedChars through decodeString and uses it in the not-null check on
 * config. decodeString first maps every table char through a reflective helper and copies out a
 * slice. It can then chain each char with the previous output char, rotate, reverse and shift the
 * slice. The helper classes come from ReflectionHelper.write and some helper method names from
 * decodeName, which reads tableBytes. The counter and state fields are shared companion state that
 * both methods rewrite.
 */
package com.fasterxml.jackson.module.kotlin

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializationConfig
import com.fasterxml.jackson.databind.ser.Serializers
import o.IndexHolder
import o.ReflectionHelper
import kotlin.jvm.internal.Intrinsics

class KotlinKeySerializers : Serializers.Base() {

    override fun findSerializer(config: SerializationConfig?, type: JavaType, beanDesc: BeanDescription): JsonSerializer<*>? {
        // With stateB at 1 this stores 122, and the branch below stores 116.
        stateA = stateB + 121 and 127
        val nameHolder: Array<Any?> = arrayOfNulls(1)
        // Passing reverse as false skips the reversal step, and a non-null flags array turns on
        // the chained per-char pass.
        decodeString(false, intArrayOf(), byteArrayOf(), nameHolder)
        Intrinsics.checkNotNullParameter(config, (nameHolder[0] as String).intern())
        val clazz: Class<*> = type.rawClass
        // Only raw classes for which isUnboxableValueClass holds get the unboxing key serializer.
        // Returning null leaves the key type to the other Serializers registered with Jackson.
        return (if (clazz.isUnboxableValueClass()) {
            stateA = stateB + 115 and 127
            ValueClassUnboxKeySerializer
        } else {
            null
        }) as JsonSerializer<Any?>?
    }
    companion object {
        // Byte table used to rebuild the names of reflectively called helper methods
        @JvmField
        val tableBytes: ByteArray = byteArrayOf()
        const val tableSize: Int = 233
        /**
         * Companion-wide counters and states that findSerializer and decodeString overwrite, each
         * result masked to the range 0..127.
         */
        private var counterA: Int = 0
        private var counterB: Int = 1
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var encodedChars: CharArray = charArrayOf()

        // Each char is the low byte of a running value built from the byte table
        private fun decodeName(base: Int, start: Byte, sizeSeed: Int): String {
            // Each call in this class passes nameOffset -1, so sizeSeed is 0 and the name is a
            // single char: the low byte of base + 107, produced before any table byte is read.
            // With larger sizes, bytes are read from start + 5 onward and each is subtracted from
            // the running value.
            val charArray = CharArray(1 - sizeSeed * 2)
            var value = base + 107
            var position = start + 4
            var index = -1
            val last = charArray.size - 1
            if (tableBytes == null) {
                value = -position + last
                index = -1
            }
            while (true) {
                position++
                index++
                charArray[index] = (value and 0xFF).toChar()
                if (index == last) {
                    return charArray.concatToString()
                }
                value = -tableBytes[position] + value
            }
        }

        // Slices the encoded char table and optionally transforms, rotates, reverses and shifts the result
        private fun decodeString(reverse: Boolean, params: IntArray, flags: ByteArray?, res: Array<Any?>) {
            // indexHolder is the loop cursor for the flags and reversal passes, and in the flags
            // pass only a reflective helper advances it.
            val indexHolder: IndexHolder = IndexHolder()
            val offset: Int = params[0]
            val length: Int = params[1]
            val shift: Int = params[2]
            val rotation: Int = params[3]
            var source: CharArray = encodedChars
            if (source != null) {
                val size: Int = source.size
                val converted = CharArray(size)
                // Each table char is mapped one-to-one through a single-int helper, whose class
                // comes from ReflectionHelper.write and whose method name comes from decodeName.
                for (i in 0 until size) {
                    val current: Char = source[i]
                    converted[i] = try {
                        val helper = ReflectionHelper.write(((android.os.Process.getThreadPriority(0) + 20) shr 6) + 3,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            View.MeasureSpec.getMode(0) + 792) as Class<*>
                        val nameSeed: Byte = 0
                        val nameOffset: Byte = (nameSeed - 1).toByte()
                        helper.getMethod(decodeName(nameSeed.toInt(), nameOffset, (nameOffset + 1).toByte().toInt()),
                            Int::class.javaPrimitiveType)
                            .invoke(null, current.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = converted
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset, and System.arraycopy throws
            // IndexOutOfBoundsException if offset + length runs past the converted table.
            System.arraycopy(source, offset, chars, 0, length)
            if (flags != null) {
                val output = CharArray(length)
                indexHolder.index = 0
                var previous = '\u0000'
                while (indexHolder.index < length) {
                    if (flags[indexHolder.index] == 1.toByte()) {
                        val position: Int = indexHolder.index
                        val current: Char = chars[indexHolder.index]
                        output[position] = try {
                            val first: Int = Color.argb(0, 0, 0, 0) + 25
                            val maxVolume: Float = AudioTrack.getMaxVolume()
                            (ReflectionHelper.write(first,
                                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                946 - TextUtils.indexOf("", "", 0)) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val position: Int = indexHolder.index
                        val current: Char = chars[indexHolder.index]
                        output[position] = try {
                            val helper = ReflectionHelper.write((android.os.Process.myPid() shr 22) + 17,
                                (60955 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 561) as Class<*>
                            val nameSeed: Byte = 3
                            val nameOffset: Byte = (nameSeed - 4).toByte()
                            helper.getMethod(decodeName(nameSeed.toInt(), nameOffset, (nameOffset + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous is read from the output rather than the input, which chains the
                    // pass from left to right.
                    previous = output[indexHolder.index]
                    // The cursor moves only through this call, which receives indexHolder twice,
                    // so the while loop relies on it to finish.
                    try {
                        val first: Int = 9 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        val second: Char = (AndroidCharacter.getMirror('0').code + 39688).toChar()
                        val threadTime: Long = SystemClock.currentThreadTimeMillis()
                        val helper = ReflectionHelper.write(first, second,
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 423) as Class<*>
                        val nameSeed: Byte = 2
                        val nameOffset: Byte = (nameSeed - 3).toByte()
                        helper.getMethod(decodeName(nameSeed.toInt(), nameOffset, (nameOffset + 1).toByte().toInt()),
                            Any::class.java, Any::class.java)
                            .invoke(null, indexHolder, indexHolder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = output
            }
            // Rotates left by rotation places: with length 5 and rotation 2, "ab" lands at split 3
            // and "cde" at 0, so "abcde" becomes "cdeab". A rotation larger than length would make
            // split negative and make the copy throw.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split: Int = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
                counterA = counterB + 79 and 127
            }
            if (reverse) {
                counterB = counterA + 23 and 127
                val reversed = CharArray(length)
                indexHolder.index = 0
                while (indexHolder.index < length) {
                    val next: Int = counterA + 47
                    counterB = next and 127
                    val nextIndex: Int
                    if (next % 2 == 0) {
                        reversed[indexHolder.index] = chars[indexHolder.index * length - 0]
                        nextIndex = indexHolder.index - 0
                    } else {
                        // Fills the result from the far end, so index 0 takes the last char and
                        // index length - 1 takes the first.
                        reversed[indexHolder.index] = chars[length - indexHolder.index - 1]
                        nextIndex = indexHolder.index + 1
                    }
                    indexHolder.index = nextIndex
                }
                chars = reversed
            }
            // Subtracts shift from every char code, so 'd' (100) with a shift of 3 becomes 'a'
            // (97); a zero or negative shift leaves the chars unchanged.
            if (shift > 0) {
                indexHolder.index = 0
                counterA = counterB + 25 and 127
                while (indexHolder.index < length) {
                    chars[indexHolder.index] = (chars[indexHolder.index].code - params[2]).toChar()
                    indexHolder.index++
                }
            }
            res[0] = String(chars)
        }

    }

}
