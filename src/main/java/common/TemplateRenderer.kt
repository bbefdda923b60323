package common

/**
 * Renders the app's mustache templates against a context (a map such as RenderValues, or a
 * document): `{{name}}` and `{{{name}}}` give a value, looked up along a dotted path;
 * `{{#name}}…{{/name}}` renders its body when the value is set (once per item of a list, with
 * the item's values on top) and `{{^name}}…{{/name}}` when it is not. A missing value gives "".
 */
object TemplateRenderer {

    private val TAG = Regex("""\{\{(\{?)\s*([#^/]?)\s*([^}]*?)\s*\}?\}\}""")

    @JvmStatic
    fun render(template: String?, context: Any?): String =
        if (template.isNullOrEmpty()) "" else renderWith(template, listOf(context))

    @JvmStatic
    fun read(template: String?, context: Any?): String = render(template, context)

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

    private fun renderWith(template: String, stack: List<Any?>): String {
        val out = StringBuilder()
        var pos = 0
        while (true) {
            val tag = TAG.find(template, pos) ?: break
            out.append(template, pos, tag.range.first)
            val kind = tag.groupValues[2]
            val name = tag.groupValues[3]
            pos = tag.range.last + 1
            if (kind == "#" || kind == "^") {
                val end = findClose(template, name, pos)
                val body = template.substring(pos, end?.range?.first ?: template.length)
                pos = end?.let { it.range.last + 1 } ?: template.length
                val value = lookup(name, stack)
                if (kind == "^") {
                    if (!isSet(value)) out.append(renderWith(body, stack))
                } else if (value is Iterable<*>) {
                    value.forEach { out.append(renderWith(body, stack + listOf(it))) }
                } else if (isSet(value)) {
                    out.append(renderWith(body, if (value is Boolean) stack else stack + listOf(value)))
                }
            } else if (kind.isEmpty()) {
                lookup(name, stack)?.let { out.append(it.toString()) }
            }
        }
        out.append(template, pos, template.length)
        return out.toString()
    }

    /** The closing tag that matches a section opened before [from], skipping nested ones. */
    private fun findClose(template: String, name: String, from: Int): MatchResult? {
        var depth = 0
        var tag = TAG.find(template, from)
        while (tag != null) {
            if (tag.groupValues[3] == name) {
                when (tag.groupValues[2]) {
                    "#", "^" -> depth++
                    "/" -> if (depth-- == 0) return tag
                }
            }
            tag = tag.next()
        }
        return null
    }

    private fun isSet(value: Any?): Boolean = when (value) {
        null -> false
        is Boolean -> value
        is String -> value.isNotEmpty()
        is Collection<*> -> value.isNotEmpty()
        is Map<*, *> -> value.isNotEmpty()
        else -> true
    }

    /** Looks the dotted path up from the innermost context outwards; "." is the context itself. */
    private fun lookup(path: String, stack: List<Any?>): Any? {
        if (path == ".") return stack.lastOrNull()
        val keys = path.split('.')
        for (context in stack.asReversed()) {
            if (!has(context, keys[0])) continue
            return keys.fold(context) { value, key -> property(value, key) }
        }
        return null
    }

    private fun has(context: Any?, key: String): Boolean = when (context) {
        null -> false
        is Map<*, *> -> context.containsKey(key)
        else -> property(context, key) != null
    }

    private fun property(value: Any?, key: String): Any? = when (value) {
        null -> null
        is Map<*, *> -> value[key]
        is List<*> -> key.toIntOrNull()?.let { value.getOrNull(it) }
        else -> getter(value, key)
    }

    private fun getter(bean: Any, key: String): Any? {
        val suffix = key.replaceFirstChar { it.uppercaseChar() }
        for (name in listOf("get$suffix", "is$suffix", key)) {
            val method = bean.javaClass.methods.firstOrNull { it.name == name && it.parameterCount == 0 }
            if (method != null) return runCatching { method.invoke(bean) }.getOrNull()
        }
        return null
    }
}
