package common

import com.samskivert.mustache.Mustache

/**
 * Renders the app's mustache templates against a context (a map such as RenderValues, or a
 * document) with JMustache. Values are looked up through the app's collector,
 * [ReflectiveAccessor]: map keys, list items, arrays, then getters and fields. `{{name}}` and
 * `{{{name}}}` give a value as it is, `{{#name}}…{{/name}}` renders its body when the value is set
 * (once per item of a list) and `{{^name}}…{{/name}}` when it is not. A missing value gives "".
 */
object TemplateRenderer {

    private val compiler: Mustache.Compiler = Mustache.compiler()
        .withCollector(ReflectiveAccessor())
        .defaultValue("")
        .emptyStringIsFalse(true)
        .escapeHTML(false)

    @JvmStatic
    fun render(template: String?, context: Any?): String =
        if (template.isNullOrEmpty()) "" else compiler.compile(template).execute(context ?: emptyMap<String, Any>())

    @JvmStatic
    fun execute(template: String?, context: Any?): String = render(template, context)

    /** A copy of [map] whose string values, nested ones too, are rendered against [context]. */
    @JvmStatic
    fun renderMap(map: Map<String, Any?>, context: Any?): Map<String, Any?> =
        map.mapValues { (_, value) -> renderValue(value, context) }

    private fun renderValue(value: Any?, context: Any?): Any? = when (value) {
        is String -> render(value, context)
        is Map<*, *> -> value.entries.associate { (key, item) -> key.toString() to renderValue(item, context) }
        is List<*> -> value.map { renderValue(it, context) }
        else -> value
    }
}
