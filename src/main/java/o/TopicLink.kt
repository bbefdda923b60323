package o

import com.prirero.android.models.AppScriptInfo

/** A link inside a topic's text: its label, where it starts in the text, and the script a tap runs. */
data class TopicLink(val name: String?, val index: Int, val appScriptInfo: AppScriptInfo?)
