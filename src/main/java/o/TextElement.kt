/*
 * Data holder for an inline feed element with text and its TextConfig, exposing the constructor id
 * and action through InlineElement's accessors.
 */
package o

import app.TextConfig
import com.prirero.android.models.AppScriptInfo
import feed.InlineElement

data class TextElement(
        private val id:String,
        private val action:AppScriptInfo?,
        val textConfig:TextConfig, val text:String):InlineElement(id,action) {

    override fun id(): String {
        return id
    }

    override fun action(): AppScriptInfo? {
        return action
    }
}
