/*
 * Models a synced row with a title, image URL, last update time and theme JSON. Its id, render
 * type and theme JSON are passed up to NDS as the row's identity and theme overrides.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType
import org.joda.time.DateTime

data class SyncRow(
    val title: String,
    val imgUrl: String,
    val lastUpdateDate: DateTime,
    override val id: String,
    override val rowRenderType: RowRenderType,
    val rowThemeOverride: JsonNode,
) : NDS(
    id = id,
    rowRenderType = rowRenderType,
    themeOverrides = rowThemeOverride,
) {

    companion object {
        /**
         * Builds a new row that copies every field from the given row except lastUpdateDate; the
         * given row itself is unchanged.
         */
        fun withLastUpdateDate(row: SyncRow, updateTime: DateTime): SyncRow {
            return SyncRow(
                title = row.title,
                imgUrl = row.imgUrl,
                lastUpdateDate = updateTime,
                id = row.id,
                rowRenderType = row.rowRenderType,
                rowThemeOverride = row.rowThemeOverride,
            )
        }
    }
}
