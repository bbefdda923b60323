package o

/** Looks up the app's texts by key, with optional template params; [TemplateParams] is the one without texts. */
interface ParamSource {
    var params: Map<String, Any>
    fun getText(key: String): String
    fun getTextWithParams(key: String, params: Map<String, Any>): String
    fun getOptionalText(key: String?): String
    fun getTextFromMap(values: Map<String, Any>, flag: Boolean): String
    fun translate(key: String): String
    fun translate(key: String, qualifier: String): String
    fun translate(key: String, qualifier: String, params: Map<String, Any>?): String
    fun format(key: String?, vararg args: Any): String
    fun translateWithParams(key: String, params: Map<String, Any>): String
}
