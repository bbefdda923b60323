package o

import com.prirero.android.models.AppScriptInfo

data class MediaTextElement(private val id:String, private val action:AppScriptInfo?, val config: MediaConfig) :
        BaseToken(id, action) {

    override fun id(): String {
        return id
    }

    override fun action(): AppScriptInfo? {
        return action
    }

}
