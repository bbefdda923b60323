/*
 * Data holder for an inline feed element that carries a media-text config and returns its
 * constructor id and action to InlineElement's accessors.
 */
package o

import com.prirero.android.models.AppScriptInfo
import config.MediaTextConfig
import feed.InlineElement

data class MediaTextElement(private val id:String, private val action:AppScriptInfo?, val config: MediaTextConfig) :
        InlineElement(id, action) {

    override fun id(): String {
        return id
    }

    override fun action(): AppScriptInfo? {
        return action
    }

}
