/*
 * Holds a tag's id, optional script action and element config as an InlineElement, returning the
 * constructor values from id() and action() and comparing all three fields for equality.
 */
package app

import com.prirero.android.models.AppScriptInfo
import config.ElementConfig
import feed.InlineElement

class TagElement(
    private val tagId: String,
    private val info: AppScriptInfo?,
    private val config: ElementConfig
) : InlineElement(tagId, info) {

    override fun id(): String {
        return tagId
    }

    override fun action(): AppScriptInfo? {
        return info
    }

    fun config(): ElementConfig {
        return config
    }

    override fun toString(): String {
        return "TagElement(id=" + id() + ", action=" + action() + ", config=" + config() + ')'
    }

    override fun equals(obj: Any?): Boolean {

        // Precedence makes this identity, or else a field-by-field match where a null action
        // equals only null.
        return this === obj || obj is TagElement
                && id() == obj.id()
                && action() == obj.action()
                && config() == obj.config()
    }

    override fun hashCode(): Int {
        // A null action adds 0.
        return (id().hashCode() * 31 + (action()?.hashCode() ?: 0)) * 31 + config().hashCode()
    }
}
