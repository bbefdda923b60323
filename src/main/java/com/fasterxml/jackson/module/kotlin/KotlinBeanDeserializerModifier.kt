/*
 * A Jackson bean deserializer modifier that first applies the default modification and then wraps
 * the result in KotlinObjectSingletonDeserializer when objectSingletonInstance returns an instance
 * for the bean class. Before that, it rebuilds a parameter name through decodeChars for the
 * not-null check on config. decodeChars works on the encoded chars two at a time over sixteen
 * rounds. Each half-round and each step of the pair index is done by a method reached through
 * ReflectionHelper.write, with round keys taken from the four key fields that initKeys sets when
 * the object is initialized.
 */
package com.fasterxml.jackson.module.kotlin

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier
import o.DecodeState
import o.ReflectionHelper
import kotlin.jvm.internal.Intrinsics

internal object KotlinBeanDeserializerModifier : BeanDeserializerModifier() {
    private var counterA: Int = 1
    private var counterB: Int = 0

    override fun modifyDeserializer(config: DeserializationConfig?, beanDesc: BeanDescription, deserializer: JsonDeserializer<*>): JsonDeserializer<out Any> {
        val nameHolder: Array<Any?> = arrayOfNulls(1)
        // Color.alpha(0) is 0, so the decoded name is cut to its first 6 chars.
        decodeChars(charArrayOf(), 6 - Color.alpha(0), nameHolder)
        // checkNotNullParameter throws when config is null, naming the decoded string as the
        // parameter in its message.
        Intrinsics.checkNotNullParameter(config, (nameHolder[0] as String).intern())
        var jsonDeserializer: JsonDeserializer<out Any> = super.modifyDeserializer(config, beanDesc, deserializer)
        val beanClass: Class<*> = beanDesc.beanClass
        // A non-null result makes the default deserializer get wrapped together with that
        // instance, while null leaves the default as it is.
        val objectSingleton: Any? = objectSingletonInstance(beanClass)
        if (objectSingleton != null) {
            jsonDeserializer = KotlinObjectSingletonDeserializer(objectSingleton, jsonDeserializer)
            // With seed at 1 this stores (1 + 83) and 127 = 84, or 118 in the other branch,
            // because Kotlin's infix and binds looser than +.
            seedOut = seed + 83 and 127
        } else {
            seedOut = seed + 117 and 127
        }
        return jsonDeserializer
    }

    private var keyPartA: Char = 0.toChar()
    private var keyPartB: Char = 0.toChar()
    private var keyPartC: Char = 0.toChar()
    private var keyPartD: Char = 0.toChar()
    private var seedOut: Int = 0
    private var seed: Int = 1
    /**
     * This runs before the object is first used, so the key fields are set before any decodeChars
     * call reads them. seedOut starts at (97 + 1) and 127 = 98.
     */
    init {
        initKeys()
        seedOut = 97 + seed and 127
    }

    // Decodes char pairs in 16 rounds; each half-round and the index step go through reflective helpers
    private fun decodeChars(encoded: CharArray, length: Int, res: Array<Any?>) {
        val decoded: CharArray = CharArray(encoded.size)
        val decodeState: DecodeState = DecodeState()
        val keyChars: CharArray = CharArray(2)
        decodeState.index = 0
        while (decodeState.index.hashCode() < encoded.size) {
            keyChars[0] = encoded[decodeState.index.hashCode()]
            keyChars[1] = encoded[decodeState.index.hashCode() + 1]
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds, for example to
            // 17721 after the first, so each round mixes in a different value.
            var sum: Int = 58224
            for (i in 0..15) {
                counterB = counterA + 21 and 127
                val low: Char = keyChars[1]
                // The high char plus sum is xored with the high char shifted left by 4, plus the
                // low 16 bits of keyPartD xored with the fixed long.
                val mixedLow: Int = (keyChars[0].code + sum) xor
                        ((keyChars[0].code shl 4) + (keyPartD.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                val shiftedLow: Int = keyChars[0].code ushr 5
                val roundKeyLow: Char = keyPartB
                // The helper receives the old low char, the mix, the high char shifted right by 5
                // and keyPartB, and its char result becomes the new low half.
                val nextLow: Char = try {
                    (ReflectionHelper.write(ExpandableListView.getPackedPositionType(0L) + 21,
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 1113) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, low.code, mixedLow, shiftedLow, roundKeyLow.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                keyChars[1] = nextLow
                // The high half is recomputed from the already replaced low half, so the two
                // half-rounds must stay in this order.
                val high: Char = keyChars[0]
                val mixedHigh: Int = (keyChars[1].code + sum) xor
                        ((keyChars[1].code shl 4) + (keyPartC.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                val shiftedHigh: Int = keyChars[1].code ushr 5
                val roundKeyHigh: Char = keyPartA
                val nextHigh: Char = try {
                    (ReflectionHelper.write(20 - TextUtils.indexOf("", '0'),
                        Drawable.resolveOpacity(0, 0).toChar(),
                        1113 - KeyEvent.getDeadChar(0, 0)) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, high.code, mixedHigh, shiftedHigh, roundKeyHigh.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                keyChars[0] = nextHigh
                sum -= 40503
                counterA = counterB + 41 and 127
            }
            decoded[decodeState.index.hashCode()] = keyChars[0]
            decoded[decodeState.index.hashCode() + 1] = keyChars[1]
            // The pair index changes only through this reflective call, which receives decodeState
            // twice, so the outer loop ends only once that call moves the index past the array.
            try {
                val scrollFriction: Float = ViewConfiguration.getScrollFriction()
                (ReflectionHelper.write((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 33,
                    (45710 - View.MeasureSpec.getSize(0)).toChar(),
                    MotionEvent.axisFromString("") + 1) as Class<*>)
                    .getMethod("", Any::class.java, Any::class.java)
                    .invoke(null, decodeState, decodeState)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        res[0] = String(decoded, 0, length)
    }

    /**
     * keyPartD and keyPartC feed the mix terms for the low and high halves, while keyPartB and
     * keyPartA are passed to the helpers as round keys.
     */
    private fun initKeys() {
        keyPartA = 0xfea5.toChar()
        keyPartB = 0x9006.toChar()
        keyPartC = 0xee16.toChar()
        keyPartD = 0xd9.toChar()
    }
}
