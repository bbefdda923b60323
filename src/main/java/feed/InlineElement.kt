package feed

import com.prirero.android.models.AppScriptInfo

/**
 * An element inside an inline feed block. An element whose id is the label matches it; an update
 * for that label removes it (null), other updates leave it as it is.
 */
abstract class InlineElement(id: String, action: AppScriptInfo?) {
  abstract fun id(): String

  abstract fun action(): AppScriptInfo?

  open fun matches(label: String): Boolean = id() == label

  open fun update(label: String): InlineElement? = if (matches(label)) null else this

  open fun updateWith(value: Any, label: String): InlineElement = this
}
