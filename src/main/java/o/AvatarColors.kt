package o

import kotlin.math.abs

/** A palette that gives each key (a title, an id) the same colour every time. */
class AvatarColors private constructor(private val colors: List<Int>) {

    /** The colour of [key], by its hash; a null key gets the first colour. */
    fun getColor(key: Any?): Int = colors[abs(key.hashCode() % colors.size)]

    companion object {
        /** Material Design's 300 shades. */
        @JvmField
        val MATERIAL = AvatarColors(
            listOf(
                0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6, 0xff4fc3f7, 0xff4dd0e1,
                0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f, 0xffffb74d, 0xffa1887f,
                0xff90a4ae,
            ).map { it.toInt() }
        )
    }
}
