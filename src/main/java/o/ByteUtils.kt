/*
 * Byte and text helpers: a hex digit table, a hex digit parser, a writer that appends a slice of a
 * ByteString to an okio Buffer, and a UTF-8 scanner. The scanner decodes one code point at a time,
 * checks each sequence and sums its UTF-16 length until 64 code points are seen. Apart from the
 * digit table, the helpers share no state, and none needs a call order.
 */
package o

import okio.Buffer
import okio.ByteString

private val HEX_DIGIT_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

fun hexDigitChars(): CharArray {
    // Returns the stored array itself rather than a new one, so every caller gets the same
    // instance.
    return HEX_DIGIT_CHARS
}

fun ByteString.writeTo(output: Buffer, offset: Int, length: Int) {
    // offset and length index into this ByteString's own bytes, not into output.
    output.write(this.toByteArray(), offset, length)
}

/**
 * Returns the number of UTF-16 chars taken by the first 64 code points of this UTF-8 array, or -1 if a
 * control character other than '\n' and '\r', U+FFFD or a malformed sequence comes before that.
 */
fun ByteArray.utf8Size(): Int {

    var byteIndex = 0
    var charIndex = 0
    // Holds the array's byte length; byteIndex walks bytes, while charIndex counts decoded code
    // points.
    val charCount = size

    var runningUtf16Length = 0
    while (byteIndex < charCount) {
        val byte = this[byteIndex].toInt()

        when {
            byte >= 0 -> { // 0xxxxxxx: ASCII
                // Consume the run of ASCII characters up to the next non-ASCII byte.
                while (byteIndex < charCount && this[byteIndex] >= 0) {
                    val c = this[byteIndex].toInt()

                    // charIndex counts accepted code points, and the 65th stops the scan before it
                    // is checked or counted, so 70 ASCII letters give 64.
                    if (charIndex++ == 64) {
                        return runningUtf16Length
                    }

                    // Rejects C0 and C1 controls other than LF (10) and CR (13); since && binds
                    // tighter than ||, U+FFFD is rejected on its own.
                    if (c != 10 && c != 13 && (c in 0..31 || c in 127..159) || c == 65533) {
                        return -1
                    }

                    // An ASCII char always takes one UTF-16 unit.
                    runningUtf16Length += if (c < 0x1_0000) 1 else 2
                    byteIndex++
                }
            }

            // byte is sign-extended, so a 110xxxxx lead shifted right by 5 gives -2: 0xC3 is -61,
            // and -61 shr 5 is -2.
            byte shr 5 == -2 -> { // 110xxxxx: two-byte sequence

                val secondIndex = byteIndex + 1
                // The sequence is cut off by the end of the array.
                if (charCount <= secondIndex) {
                    // Bad input is a failure only before the limit: once exactly 64 code points
                    // are in, the scan ends with the length so far. Every later failure branch
                    // follows the same rule.
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                val byte1 = this[secondIndex].toInt()
                // A continuation byte must match 10xxxxxx.
                if (byte1 and 0xC0 != 0x80) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                // The XOR with 0xF80 clears the sign-extension and marker bits in one step: for C3
                // A9, -87 xor 0xF80 is 0xFFFFF029, and xor with -61 shl 6 (0xFFFFF0C0) gives 0xE9.
                val codePoint = byte1 xor 0xF80 xor (byte shl 6)
                // Rejects overlong encodings of values that fit in one byte.
                if (codePoint < 0x80) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                if (charIndex++ == 64) {
                    return runningUtf16Length
                }

                if (codePoint != 10 && codePoint != 13 && (codePoint in 0..31 || codePoint in 127..159) ||
                    codePoint == 65533
                ) {
                    return -1
                }

                // Two-byte values are below 0x800, so each adds 1.
                runningUtf16Length += if (codePoint < 0x1_0000) 1 else 2
                byteIndex += 2
            }

            // A 1110xxxx lead shifted right by 4 gives -2.
            byte shr 4 == -2 -> { // 1110xxxx: three-byte sequence

                val thirdIndex = byteIndex + 2
                if (charCount <= thirdIndex) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                val byte1 = this[byteIndex + 1].toInt()
                if (byte1 and 0xC0 != 0x80) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                val byte2 = this[thirdIndex].toInt()
                if (byte2 and 0xC0 != 0x80) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                // Uses the same trick as the two-byte case, with one constant cancelling the sign
                // and marker bits of all three bytes.
                val codePoint = byte2 xor 0xfffe1f80.toInt() xor (byte1 shl 6) xor (byte shl 12)
                // Rejects overlong forms; the next branch rejects surrogate halves encoded
                // directly.
                if (codePoint < 0x800) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                } else if (codePoint in 0xD800..0xDFFF) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                if (charIndex++ == 64) {
                    return runningUtf16Length
                }

                if (codePoint != 10 && codePoint != 13 && (codePoint in 0..31 || codePoint in 127..159) ||
                    codePoint == 65533
                ) {
                    return -1
                }

                runningUtf16Length += if (codePoint < 0x1_0000) 1 else 2
                byteIndex += 3
            }

            // An 11110xxx lead shifted right by 3 gives -2.
            byte shr 3 == -2 -> { // 11110xxx: four-byte sequence

                val fourthIndex = byteIndex + 3
                if (charCount <= fourthIndex) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                val byte1 = this[byteIndex + 1].toInt()
                if (byte1 and 0xC0 != 0x80) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                val byte2 = this[byteIndex + 2].toInt()
                if (byte2 and 0xC0 != 0x80) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                val byte3 = this[fourthIndex].toInt()
                if (byte3 and 0xC0 != 0x80) {
                    if (charIndex != 64) {
                        return -1
                    }

                    return runningUtf16Length
                }

                val codePoint =
                    byte3 xor 0x381F80 xor (byte2 shl 6) xor (byte1 shl 12) xor (byte shl 18)
                when {
                    // Rejects values above the Unicode maximum, surrogate halves and overlong
                    // forms, in that order.
                    codePoint > 0x10FFFF -> {
                        if (charIndex != 64) {
                            return -1
                        }

                        return runningUtf16Length
                    }

                    codePoint in 0xD800..0xDFFF -> {
                        if (charIndex != 64) {
                            return -1
                        }

                        return runningUtf16Length
                    }

                    codePoint < 0x10000 -> {
                        if (charIndex != 64) {
                            return -1
                        }

                        return runningUtf16Length
                    }
                }

                if (charIndex++ == 64) {
                    return runningUtf16Length
                }

                if (codePoint != 10 && codePoint != 13 && (codePoint in 0..31 || codePoint in 127..159) ||
                    codePoint == 65533
                ) {
                    return -1
                }

                // Only values from 0x10000 to 0x10FFFF get here, so each adds a surrogate pair of
                // 2 units.
                runningUtf16Length += if (codePoint < 0x1_0000) 1 else 2
                byteIndex += 4
            }

            else -> {
                // Stray continuation bytes (10xxxxxx) and 11111xxx leads land here.
                if (charIndex != 64) {
                    return -1
                }

                return runningUtf16Length
            }
        }
    }

    // Reached when the array ends cleanly within the limit; an empty array gives 0.
    return runningUtf16Length
}

fun Char.hexDigitValue(): Int {
    // Upper and lower case are accepted alike, so 'C' and 'c' both give 12; any other char throws.
    when (this) {
        in '0'..'9' -> return this - '0'
        in 'a'..'f' -> return this - 'a' + 10
        in 'A'..'F' -> return this - 'A' + 10
        else           -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }
}
