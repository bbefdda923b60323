package common

/**
 * Fills a template's {{name}} placeholders with their values; unknown placeholders stay as they are.
 */
object TemplateEngine {
    fun render(template: String, values: Map<String, String>?): String {
        var text = template
        values?.forEach { (name, value) -> text = text.replace("{{$name}}", value) }
        return text
    }
}
