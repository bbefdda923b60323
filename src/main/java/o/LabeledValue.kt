/*
 * Pairs a public name with a font family name, which toString returns.
 */
package o

class LabeledValue(
    @JvmField val name: String,
    private val fontFamilyName: String
) : FontFamilyHolder() {

    override fun toString(): String {
        return fontFamilyName
    }
}
