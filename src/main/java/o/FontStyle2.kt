/*
 * Wraps an Int as a font style: 0 is Normal, 1 Italic, anything else prints as Invalid.
 */
package o

@kotlin.jvm.JvmInline
value class FontStyle2(val value:  Int)
{

    companion object Companion {

        val Normal = FontStyle2(0)

        val Italic = FontStyle2(1)
    }

    override fun toString() = when (this) {
        Normal -> "Normal"
        Italic -> "Italic"
        else -> "Invalid"
    }

}
