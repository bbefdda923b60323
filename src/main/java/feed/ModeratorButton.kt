/*
 * Describes a moderator button with optional label, image, selection state and action.
 */
package feed

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

public data class ModeratorButton private constructor(
  val label: String?,
  val imageUrl: String?,
  val isSelected: Boolean,
  val action: AppScriptInfo?,
  private val id: String,
) {
  /**
   * Each instance gets a new random UUID id, so buttons with identical visible fields never
   * compare equal.
   */
  public constructor(label: String?, imageUrl: String?, isSelected: Boolean, action: AppScriptInfo?) :
    this(label, imageUrl, isSelected, action, UUID.randomUUID().toString())
}
