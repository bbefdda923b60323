/*
 * Implements ParamSource without any real text lookup. Reading params gives the empty map it
 * started with, because its setter throws assigned values away. Parameters, qualifiers, flags and
 * format arguments play no part in any result.
 */
package o

// Without any texts loaded, every lookup yields the key itself, or "raw".
class TemplateParams : ParamSource {
    override var params: Map<String, Any> = hashMapOf()
        set(value) {
        }

    override fun getText(key: String): String {
        return key ?: "raw"
    }

    override fun getTextWithParams(key: String, params: Map<String, Any>): String {
        return key ?: "raw"
    }

    /**
     * A null key gives "raw". The other key parameters are non-null Strings, so those methods
     * return the key unchanged.
     */
    override fun getOptionalText(key: String?): String {
        return key ?: "raw"
    }

    /**
     * Takes no key, so it returns "raw" whatever the map or flag.
     */
    override fun getTextFromMap(values: Map<String, Any>, flag: Boolean): String {
        return "raw"
    }

    override fun translate(key: String): String {
        return key ?: "raw"
    }

    override fun translate(key: String, qualifier: String): String {
        return key ?: "raw"
    }

    override fun translate(key: String, qualifier: String, params: Map<String, Any>?): String {
        return key ?: "raw"
    }

    override fun format(key: String?, vararg args: Any): String {
        return key ?: "raw"
    }

    override fun translateWithParams(key: String, params: Map<String, Any>): String {
        return key ?: "raw"
    }

}
