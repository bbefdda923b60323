/*
 * Builds a load-more entry with a label and optional script action.
 */
package feed

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

public data class LoadMoreAction private constructor(
  val label: String,
  private val isLoading: Boolean,
  val action: AppScriptInfo?,
  val id: String,
) : InlineElement(id, action) {
  /**
   * The public constructor always starts with isLoading false and a fresh random UUID id, so two
   * instances with equal label and action are still unequal.
   */
  public constructor(label: String, action: AppScriptInfo?) :
    this(label, false, action, UUID.randomUUID().toString())

  public override fun action(): AppScriptInfo? {
    return action
  }

  public override fun id(): String {
    return id
  }
}
