/*
 * Holds a three-part major.minor.patch version that compares part by part, with the earlier part
 * deciding. parse accepts text such as ">=1.2.0" by dropping '=', '<' and '>' first. Empty, null
 * or malformed text yields 0.0.0.
 */
package o

class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        return when {
            // The first part that differs decides: 1.2.0 against 1.1.5 gives 2 - 1 = 1, so it is
            // greater.
            this.major != other.major -> this.major - other.major
            this.minor != other.minor -> this.minor - other.minor
            else -> this.patch - other.patch
        }
    }

    /**
     * Equality uses the same three fields as compareTo, so it agrees with compareTo returning 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (this.major != other.major) return false
        if (this.minor != other.minor) return false
        if (this.patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in field order, matching equals.
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        return "Version(major=$major, minor=$minor, patch=$patch)"
    }

    companion object {
        private val ZERO = Version(0, 0, 0)

        fun parse(string: String?): Version {
            if (string.isNullOrEmpty()) return ZERO
            // ">=1.1.0" becomes "1.1.0" here; these characters are removed anywhere in the text,
            // not only at the start.
            val s = string
                .replace("=", "")
                .replace(">", "")
                .replace("<", "")
            return try {
                val split = s.split(".")
                if (split.size != 3) throw IllegalArgumentException("Version should have major, minor and patch")
                Version(split[0].toInt(), split[1].toInt(), split[2].toInt())
            } catch (e: Exception) {
                // The exception is passed to report with the raw input in the message, and 0.0.0
                // is returned in place of it.
                e.report("Impossible to parse $string")
                ZERO
            }
        }
    }
}
