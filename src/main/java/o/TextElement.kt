package o

import com.prirero.android.models.AppScriptInfo

data class TextElement(
        private val id:String,
        private val action:AppScriptInfo?,
        val textConfig:TextConfig, val text:String):BaseToken(id,action,textConfig) {

    override fun id(): String {
        return id
    }

    override fun action(): AppScriptInfo? {
        return action
    }
}
