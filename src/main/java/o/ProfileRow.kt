/*
 * Immutable row model for a profile entry. It passes its id, render type, theme override,
 * navigation events and raw data on to BaseRow, and it defines value equality over all nine
 * constructor values.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

internal class ProfileRow(val title: String,
                          val subtitle: String,
                          val imgUrl: String,
                          val backgroundUrl: String,
                          private val id: String,
                          val navEventSpecs: List<NavEvent>,
                          val rawData: RenderValues?,
                          private val rowRenderType: RowRenderType,
                          val rowThemeOverride: JsonNode
) : BaseRow(id, rowRenderType, rowThemeOverride, navEventSpecs, rawData) {

  /**
   * Returns the id held by this class, not a value read back from BaseRow.
   */
  override fun getRowId() = id

  override fun getRenderType() = rowRenderType

  /**
   * Two rows are equal when every field matches. The render type is compared by reference, not
   * with equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileRow) return false

    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (imgUrl != other.imgUrl) return false
    if (backgroundUrl != other.backgroundUrl) return false
    if (id != other.id) return false
    if (navEventSpecs != other.navEventSpecs) return false
    if (rawData != other.rawData) return false
    if (getRenderType() !== other.getRenderType()) return false
    if (rowThemeOverride != other.rowThemeOverride) return false

    return true
  }

  /**
   * Uses the same fields as equals and combines them by multiplying by 31 at each step. A null
   * rawData adds 0.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + subtitle.hashCode()
    result = 31 * result + imgUrl.hashCode()
    result = 31 * result + backgroundUrl.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + navEventSpecs.hashCode()
    result = 31 * result + (rawData?.hashCode() ?: 0)
    result = 31 * result + getRenderType().hashCode()
    result = 31 * result + rowThemeOverride.hashCode()
    return result
  }

  override fun toString(): String {
    // Lists every constructor value in declaration order.
    return "ProfileRow(title=$title, subtitle=$subtitle, imgUrl=$imgUrl, backgroundUrl=$backgroundUrl, id=$id, navEventSpecs=$navEventSpecs, rawData=$rawData, rowRenderType=${getRenderType()}, rowThemeOverride=$rowThemeOverride)"
  }

}
