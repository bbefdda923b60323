/*
 * Returns the ViewModelStore of the ViewModelStoreOwner that viewModelProducer yields, after a
 * reflective check cached in static fields of a class found through ReflectionHelper. A stored
 * long decides reuse: if it is not -1 and, plus 1915, reaches a reflectively read clock value, a
 * stored array is reused. Otherwise a Context and an int are fetched reflectively and passed with
 * 4 to a static method, and its array and a new clock reading are stored. The first ints of the
 * array's elements 1 and 0 are then compared, and a mismatch triggers two more reflective calls.
 * Companion decoders build the reflected class, method and field names from static tables.
 */
package com.prirero.android.ui.videocall

import android.content.Context
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.ReflectionHelper
import o.UploadWorker
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class VideoCallFragmentViewModelLambda2(
  private var viewModelProducer: Function0<Any>,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    val data0: Array<*>
    // Seed 0 and the two derived values of 1 select the name of the stored-time field; the
    // write-back passes the same three values, so the read and the write name the same field.
    val subDataSeed: Byte = 0
    val subData0 = (subDataSeed + 1).toByte()
    val subData1 = subData0

    // 时间戳存在且未过期时复用缓存的校验数据
    val cacheValid = try {
      // The arguments here are built from platform calls on fixed inputs, such as
      // TextUtils.lastIndexOf on an empty string, which yields -1.
      val classObject = ReflectionHelper.resolveClass(
        TextUtils.lastIndexOf("", '0', 0, 0) + 28,
        (60048 - View.MeasureSpec.getSize(0)).toChar(),
        TextUtils.lastIndexOf("", '0', 0) + 180
      ) as Class<*>
      val longData = classObject.getField(decodeString1(subDataSeed, subData0.toShort(), subData1.toShort())).getLong(null)
      // A stored value of -1 means recompute, whatever the clock returns.
      if (longData == -1L) {
        false
      } else {
        val classNameByte = (ExpandableListView.getPackedPositionChild(0L) + 88).toByte()
        val classNameChars = charArrayOf()
        val classNameLength = TextUtils.lastIndexOf("", '0') + 23
        val classNameOut = arrayOfNulls<Any>(1)
        decode(classNameByte, classNameChars, classNameLength, classNameOut)
        val clockClass = Class.forName(classNameOut[0] as String)
        val methodNameByte = (45 - (android.os.Process.myTid() shr 22)).toByte()
        val methodNameChars = charArrayOf()
        val minVolume = AudioTrack.getMinVolume()
        // The length is 15 shifted by the sign of the minimum track volume: 14 if positive, 15 if
        // zero, 16 if negative.
        val methodNameLength = 15 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val methodNameOut = arrayOfNulls<Any>(1)
        decode(methodNameByte, methodNameChars, methodNameLength, methodNameOut)
        // Reuse holds while the stored value plus 1915 is at least the clock method's current
        // result; for example, stored 1000 with clock 2500 gives 2915 >= 2500, so the cache is
        // reused, but clock 3000 forces a recompute.
        longData + 1915L >= (clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
      }
    } catch (e: Exception) {
      // Any failure in this check, including a missing class, field or method, surfaces as a
      // RuntimeException with no message or cause.
      throw RuntimeException()
    }

    if (cacheValid) {
      val classFloat = ViewConfiguration.getScrollFriction()
      val classInt = ReflectionHelper.resolveClass(
        28 - (if (classFloat > 0.0f) 1 else if (classFloat == 0.0f) 0 else -1),
        (KeyEvent.getModifierMetaStateMask().toByte() + 60049).toChar(),
        179 - (ViewConfiguration.getFadingEdgeLength() shr 16)
      ) as Class<*>
      // The field-name seed is encodedBytes[5] minus 1, and the next key is one less again; the
      // write-back computes the same pair, so both touch one field.
      val subData = (encodedBytes[5] - 1).toByte()
      val subData2 = (subData - 1).toByte()
      // The cached field must hold an Array; any other type fails this cast with
      // ClassCastException.
      data0 = classInt.getField(decodeString1(subData, subData2.toShort(), subData2.toShort())).get(null) as Array<*>
    } else {
      // 重新计算校验数据并写回缓存
      val classNameByte = (TextUtils.lastIndexOf("", '0') + 106).toByte()
      val classNameChars = charArrayOf()
      val classNameLength = (ViewConfiguration.getEdgeSlop() shr 16) + 26
      val classNameOut = arrayOfNulls<Any>(1)
      decode(classNameByte, classNameChars, classNameLength, classNameOut)
      val contextClass = Class.forName(classNameOut[0] as String)
      val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
      // The sign of elapsedRealtimeNanos shifts the byte: 46 when positive, 45 when zero, 44 when
      // negative.
      val methodNameByte = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 45).toByte()
      val methodNameChars = charArrayOf()
      val methodNameLength = 18 - View.combineMeasuredStates(0, 0)
      val methodNameOut = arrayOfNulls<Any>(1)
      decode(methodNameByte, methodNameChars, methodNameLength, methodNameOut)
      // A static no-argument method of the resolved class supplies the Context, and its
      // application context replaces it when the result is not null.
      var context = contextClass.getMethod(methodNameOut[0] as String).invoke(null) as Context?
      if (context != null) {
        context = context.applicationContext
      }
      if (context == null) {
        // Without a Context, the computation, the cache write and the comparison are all skipped,
        // and the store is returned at once.
        return (viewModelProducer.invoke() as ViewModelStoreOwner).viewModelStore
      }

      val intValue = try {
        // This provider object itself is the only argument to the static method that yields the
        // int.
        val callArgs = arrayOf<Any?>(this)
        val refByte0 = keyBytes[25]
        val refByte1 = keyBytes[9]
        val refByte2 = keyBytes[25]
        val refClassOut = arrayOfNulls<Any>(1)
        decodeRef(refByte0.toShort(), refByte1.toShort(), refByte2.toShort(), refClassOut)
        val refClass = Class.forName(refClassOut[0] as String)
        val refMethodByte0 = (-keyBytes[31]).toByte()
        val refMethodByte1 = keyBytes[9]
        val refMethodOut = arrayOfNulls<Any>(1)
        decodeRef(refMethodByte0.toShort(), refMethodByte1.toShort(), refMethodByte1.toShort(), refMethodOut)
        refClass.getMethod(refMethodOut[0] as String, Any::class.java).invoke(null, *callArgs) as Int
      } catch (e: Throwable) {
        // Reflection wraps errors thrown by the invoked method; rethrowing the cause lets callers
        // see the original error instead of the wrapper.
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }

      data0 = try {
        // The arguments are filled as the context, the int just obtained and the constant 4,
        // matching the parameter types built below: a decoded class, then two primitive ints.
        val callArgs = arrayOfNulls<Any>(3)
        callArgs[2] = 4
        callArgs[1] = intValue
        callArgs[0] = context
        // The class and method names come from decodeString2 over encodedData, with index 74
        // serving both as the class length key and as the method seed.
        val targetClass = Class.forName(decodeString2(encodedData[8].toShort(), encodedData[20].toShort(), encodedData[74]))
        val nameSeed = encodedData[74]
        val targetMethod = decodeString2(nameSeed.toShort(), (nameSeed.toInt() or 0x76).toByte().toShort(), encodedData[8])
        val parameterTypes = arrayOfNulls<Class<*>>(3)
        val typeByte0 = (mask and 0x3d).toByte()
        val typeByte1 = keyBytes[25]
        val typeByte2 = (-keyBytes[32]).toByte()
        val typeNameOut = arrayOfNulls<Any>(1)
        decodeRef(typeByte0.toShort(), typeByte1.toShort(), typeByte2.toShort(), typeNameOut)
        parameterTypes[0] = Class.forName(typeNameOut[0] as String)
        // javaPrimitiveType selects the primitive int class, so the lookup matches a method
        // declared with int parameters rather than Integer.
        parameterTypes[1] = Int::class.javaPrimitiveType
        parameterTypes[2] = Int::class.javaPrimitiveType
        targetClass.getMethod(targetMethod, *parameterTypes).invoke(null, *callArgs) as Array<*>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }

      val classTemp = ReflectionHelper.resolveClass(
        27 - TextUtils.getOffsetAfter("", 0),
        (60048 - View.getDefaultSize(0, 0)).toChar(),
        178 - ExpandableListView.getPackedPositionChild(0L)
      ) as Class<*>
      val subData = (encodedBytes[5] - 1).toByte()
      val subData2 = (subData - 1).toByte()
      // The new array replaces the cached one, so later calls inside the reuse window read it
      // instead of recomputing.
      classTemp.getField(decodeString1(subData, subData2.toShort(), subData2.toShort())).set(null, data0)

      // The clock reading taken here is then written to the stored-time field, so the reuse window
      // restarts from this moment.
      val longValue = try {
        val clockNameByte = (86 - TextUtils.indexOf("", '0', 0)).toByte()
        val clockNameChars = charArrayOf()
        val clockNameLength = 21 - TextUtils.indexOf("", '0', 0, 0)
        val clockNameOut = arrayOfNulls<Any>(1)
        decode(clockNameByte, clockNameChars, clockNameLength, clockNameOut)
        val clockClass = Class.forName(clockNameOut[0] as String)
        val clockMethodByte = (45 - KeyEvent.keyCodeFromString("")).toByte()
        val clockMethodChars = charArrayOf()
        val clockMethodLength = 15 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val clockMethodOut = arrayOfNulls<Any>(1)
        decode(clockMethodByte, clockMethodChars, clockMethodLength, clockMethodOut)
        clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      (ReflectionHelper.resolveClass(
        26 - TextUtils.indexOf("", '0', 0),
        (KeyEvent.getModifierMetaStateMask().toByte() + 60049).toChar(),
        (KeyEvent.getMaxKeyCode() shr 16) + 179
      ) as Class<*>).getField(decodeString1(subDataSeed, subData0.toShort(), subData1.toShort())).set(null, longValue)
    }

    // data0 must have IntArray elements at indices 0 and 1, each non-empty; otherwise a cast or
    // index exception is thrown here.
    val value0 = (data0[1] as IntArray)[0]
    val value1 = (data0[0] as IntArray)[0]
    // 校验值不一致时调用两个处理方法，随后抛出异常
    if (value1 != value0) {
      val sTemp = ArrayList<Any?>()
      // getMethod asks for a method taking one Object array, and spreading the one-element
      // callArgs passes data0 itself as that argument.
      val firstResult = try {
        val callArgs = arrayOf<Any?>(data0)
        val minVolume = AudioTrack.getMinVolume()
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        (ReflectionHelper.resolveClass(
          (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 23,
          ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 63937).toChar(),
          (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1152
        ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *callArgs)
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      sTemp.add(firstResult)
      // This repeats the pattern with a class resolved from different platform-derived arguments
      // and the method named RemoteActionCompatParcelizer.
      val secondResult = try {
        val callArgs = arrayOf<Any?>(data0)
        val bitsOffset = ImageFormat.getBitsPerPixel(0) + 24
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val uptimeMillis = SystemClock.uptimeMillis()
        (ReflectionHelper.resolveClass(
          bitsOffset,
          (63939 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
          1153 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *callArgs)
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      sTemp.add(secondResult)
      Toast.makeText(null, value1 + (null as Int?)!!, Toast.LENGTH_LONG).show()
    }

    // The producer's result must implement ViewModelStoreOwner, or this cast fails.
    return (viewModelProducer.invoke() as ViewModelStoreOwner).viewModelStore
  }
  companion object{

    /**
     * Source bytes for decodeString2; indices 8, 20 and 74 also serve directly as its keys.
     */
    @JvmField
    val encodedData: ByteArray = byteArrayOf()

    @JvmField
    val encodedSeed: Int = 197

    /**
     * Source bytes for decodeString1; element 5 also seeds the cached-array field name.
     */
    @JvmField
    val encodedBytes: ByteArray = byteArrayOf()

    @JvmField
    val encodedSalt: Int = 78

    /**
     * Source bytes for decodeRef; entries 9, 25, 31 and 32 also feed its key arguments.
     */
    private var keyBytes: ByteArray = byteArrayOf()

    /**
     * ANDed with 0x3d to form the first key of the parameter-type name.
     */
    @JvmField
    val mask: Int = 231

    /**
     * Character grid for decode; each entry is XORed with a fixed constant before use.
     */
    private var charTable: CharArray? = charArrayOf()

    /**
     * XORed the same way to give the grid width that decode uses.
     */
    private var charKey = '\u85f3'

    /**
     * 按字符表成对解码字符数组，结果写入 map[0]
     * @param len 从字符值中减去的偏移量
     * @param dataMap 待解码的字符
     * @param cntSize 结果长度
     * @param map 输出数组
     */
    private fun decode(len: Byte, dataMap: CharArray, cntSize: Int, map: Array<Any?>) {
        // An UploadWorker instance serves as scratch storage for the loop index and the current
        // pair's chars, rows and columns.
        val userObj = UploadWorker()

        var charTableDup = charTable
        if (charTableDup != null) {
            val tableSize = charTableDup.size
            val decodedTable = CharArray(tableSize)
            for (position in 0 until tableSize) {
                // Each entry is XORed with the constant and truncated back to a char, so only the
                // low 16 bits of the result are kept.
                decodedTable[position] = (charTableDup[position].code.toLong() xor 0xb6358605ed2185f6uL.toLong()).toInt().toChar()
            }
            charTableDup = decodedTable
        }

        val value = charKey.code.toLong()
        val key = ((value xor 0xb6358605ed2185f6uL.toLong())).toInt().toChar()

        val destMap = CharArray(cntSize)
        val pairLength: Int
        // With an odd length the last char is left unpaired and only shifted down by len; for
        // example, code 100 with len 45 becomes 55.
        if (cntSize % 2 != 0) {
            pairLength = cntSize - 1
            destMap[pairLength] = (dataMap[pairLength].code - len).toChar()
        } else {
            pairLength = cntSize
        }

        if (pairLength > 1) {
            userObj.loopCheck = 0
            while (userObj.loopCheck < pairLength) {
                userObj.variableHead = dataMap[userObj.loopCheck]
                userObj.variableTail = dataMap[userObj.loopCheck + 1]
                // When both chars in a pair are equal, the grid is skipped and each is shifted
                // down by len.
                if (userObj.variableHead == userObj.variableTail) {
                    destMap[userObj.loopCheck] = (userObj.variableHead.code - len).toChar()
                    destMap[userObj.loopCheck + 1] = (userObj.variableTail.code - len).toChar()
                    userObj.loopCheck += 2
                    continue
                }

                // Each char code is split into a row and column of a grid key.code wide; with
                // width 4, code 6 is row 1, column 2.
                userObj.variableHeadRow = userObj.variableHead.code / key.code
                userObj.variableHeadColumn = userObj.variableHead.code % key.code
                userObj.variableTailRow = userObj.variableTail.code / key.code
                userObj.variableTailColumn = userObj.variableTail.code % key.code

                // Same column: both rows step back one with wrap-around, and adding key.code - 1
                // avoids a negative remainder, so row 0 becomes the last row.
                if (userObj.variableHeadColumn == userObj.variableTailColumn) {

                    userObj.variableHeadRow = (userObj.variableHeadRow + key.code - 1) % key.code
                    userObj.variableTailRow = (userObj.variableTailRow + key.code - 1) % key.code
                    val headValue = userObj.variableHeadRow * key.code + userObj.variableHeadColumn
                    val tailValue = userObj.variableTailRow * key.code + userObj.variableTailColumn
                    destMap[userObj.loopCheck] = charTableDup!![headValue]
                    destMap[userObj.loopCheck + 1] = charTableDup[tailValue]
                } else if (userObj.variableHeadRow == userObj.variableTailRow) {

                    // Same row: both columns step back one with the same wrap-around.
                    userObj.variableHeadColumn = (userObj.variableHeadColumn + key.code - 1) % key.code
                    userObj.variableTailColumn = (userObj.variableTailColumn + key.code - 1) % key.code
                    val headValue = userObj.variableHeadRow * key.code + userObj.variableHeadColumn
                    val tailValue = userObj.variableTailRow * key.code + userObj.variableTailColumn
                    destMap[userObj.loopCheck] = charTableDup!![headValue]
                    destMap[userObj.loopCheck + 1] = charTableDup[tailValue]
                } else {

                    // Otherwise each char keeps its row and takes the other char's column; with
                    // width 4, codes 6 (row 1, column 2) and 9 (row 2, column 1) map to table
                    // indices 5 and 10.
                    val headValue = userObj.variableHeadRow * key.code + userObj.variableTailColumn
                    val tailValue = userObj.variableTailRow * key.code + userObj.variableHeadColumn
                    destMap[userObj.loopCheck] = charTableDup!![headValue]
                    destMap[userObj.loopCheck + 1] = charTableDup[tailValue]
                }
                userObj.loopCheck += 2

            }
        }

        // A final XOR with 0x359a is applied to every output char, including unpaired and
        // equal-pair chars.
        for (tmp in 0 until cntSize) {
            destMap[tmp] = (destMap[tmp].code xor 0x359a).toChar()
        }

        // The result is returned through map[0] as a String.
        map[0] = String(destMap)
    }

    /**
     * 根据 encodedBytes 解码字符串
     * @param encodedSeed 决定读取 encodedBytes 的起始位置
     * @param startIndex 决定结果长度
     * @param endIndex 决定首个字节的值
     * @return 解码后的字符串
     */
    private fun decodeString1(encodedSeed: Byte, startIndex: Short, endIndex: Short): String {
        // The result length is 5 - startIndex and the first byte is 119 - 5 * endIndex; for
        // example, startIndex 3 with endIndex 3 gives two bytes, the first of which is 104.
        val firstOutValue = 119 - endIndex * 5
        val loopDiff = 5 - startIndex
        val sourceBytes: ByteArray? = encodedBytes
        // Reading starts at encodedBytes[encodedSeed * 3 + 4], with one source byte consumed per
        // output byte after the first.
        var startOffset = encodedSeed * 3 + 4
        val byteString = ByteArray(loopDiff)
        val lastIndex = loopDiff - 1
        var crtByteCode: Int
        var index: Int
        var realByteCode: Int
        if (sourceBytes == null) {
            crtByteCode = lastIndex
            index = 0
            realByteCode = startOffset
        } else {
            byteString[0] = firstOutValue.toByte()
            index = 1
            // A one-byte result returns immediately without reading the source.
            if (lastIndex == 0) {
                return String(byteString, Charsets.ISO_8859_1)
            }
            crtByteCode = sourceBytes[startOffset].toInt()
            realByteCode = firstOutValue
        }
        while (true) {
            startOffset += 1
            // Each next byte is the previous one minus the source byte minus 2; with 104 from
            // above and a source byte of 10, the second byte is 92.
            realByteCode = realByteCode - crtByteCode - 2
            byteString[index] = realByteCode.toByte()
            if (index == lastIndex) {
                break
            }
            index += 1
            crtByteCode = sourceBytes!![startOffset].toInt()
        }
        // ISO_8859_1 maps each byte to exactly one char, so the string length equals the byte
        // count.
        return String(byteString, Charsets.ISO_8859_1)
    }

    /**
     * 根据 encodedData 解码字符串
     * @param seed 决定首个字节的值
     * @param offset 决定读取 encodedData 的起始位置
     * @param lengthKey 决定结果长度
     * @return 解码后的字符串
     */
    private fun decodeString2(seed: Short, offset: Short, lengthKey: Byte): String {
        // The length is 120 - 100 * lengthKey and the first byte is 26 * seed + 73; for example,
        // lengthKey 1 with seed 0 gives 20 bytes starting at 73.
        val length = 120 - lengthKey * 100
        var currentValue = seed * 26 + 73
        // position advances before each read, so the first source byte read is encodedData[offset
        // + 5].
        var position = offset + 4
        val sourceBytes: ByteArray? = encodedData
        val result = ByteArray(length)
        var index = 0
        if (sourceBytes == null) {
            currentValue = currentValue + length - 4
        }
        while (true) {
            val next = index + 1
            result[index] = currentValue.toByte()
            position++
            if (next == length) {
                return String(result, Charsets.ISO_8859_1)
            }
            // Each next byte adds the source byte and subtracts 4; for example, 73 with source 6
            // gives 75.
            currentValue = currentValue + sourceBytes!![position] - 4
            index = next
        }
    }

    /**
     * 根据 keyBytes 解码字符串，结果写入 map[0]
     * @param offsetKey 决定读取 keyBytes 的起始位置
     * @param lengthKey 决定结果长度
     * @param valueKey 决定首个字节的值
     * @param map 输出数组
     */
    private fun decodeRef(offsetKey: Short, lengthKey: Short, valueKey: Short, map: Array<Any?>) {
        // The length is 23 - 7 * lengthKey and the first byte is 106 - valueKey; for example,
        // lengthKey 2 with valueKey 6 gives 9 bytes starting at 100.
        val length = 23 - lengthKey * 7
        val sourceBytes: ByteArray? = keyBytes
        // Because start advances only after each read, the first byte read is keyBytes[41 -
        // offsetKey].
        var start = 41 - offsetKey
        var keyBa = 106 - valueKey
        val baStr = ByteArray(length)
        val number = length - 1
        var index = 0
        if (sourceBytes == null) {
            keyBa = start - number - 4
            start++
        }
        while (true) {
            // Each next byte is the previous one minus the source byte minus 4; for example, 100
            // with source 5 gives 91.
            baStr[index] = keyBa.toByte()
            if (index == number) {
                // The finished string is returned through map[0].
                map[0] = String(baStr, Charsets.ISO_8859_1)
                return
            }
            index++
            keyBa = keyBa - sourceBytes!![start] - 4
            start++
        }
    }

  }

}
