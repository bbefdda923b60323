/*
 * Models a three-part version with an optional text suffix that appears only in toString. Ordering
 * uses a lazily built BigInteger that packs the three parts. Equality and hashing use the three
 * numbers alone, so the suffix never affects comparison or equality.
 */
package app

import java.math.BigInteger

class Version private constructor(
    @JvmField val major: Int,
    @JvmField val minor: Int,
    @JvmField val patch: Int,
    private val description: String,
) : Comparable<Version> {

    // Packs major, minor and patch into one number so versions order by their parts.
    private val bigValue: BigInteger by lazy {
        // Each part takes 32 bits: 1.2.3 becomes 1 shifted by 64, plus 2 shifted by 32, plus 3, so
        // major outranks minor, which outranks patch.
        BigInteger.valueOf(major.toLong()).shiftLeft(32)
            .or(BigInteger.valueOf(minor.toLong())).shiftLeft(32)
            .or(BigInteger.valueOf(patch.toLong()))
    }

    companion object {
        private val VERSION_0_0_0 = Version(0, 0, 0, "")
        private val VERSION_0_1_0 = Version(0, 1, 0, "")
        private val VERSION_1_0_0 = Version(1, 0, 0, "")

        @JvmStatic
        fun defaultVersion(): Version {
            return VERSION_0_1_0
        }
    }

    override fun toString(): String {
        // A blank description gives plain 1.2.3, while "rc" gives 1.2.3-rc.
        val postfix = if (description.isNotBlank()) "-$description" else ""
        return "$major.$minor.$patch$postfix"
    }

    fun compareVersions(other: Version): Int {
        return this.bigValue.compareTo(other.bigValue)
    }

    override fun compareTo(other: Version): Int {
        return this.compareVersions(other)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Version) return false
        return this.major == other.major &&
                this.minor == other.minor &&
                this.patch == other.patch
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }
}
