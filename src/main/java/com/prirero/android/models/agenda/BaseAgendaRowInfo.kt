package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/**
 * One row of an agenda day page, as the calendar data source sends it. Its "type" picks the row:
 * "master" and "banner" rows, any other type a regular session row. Start and end times are
 * epoch seconds; start and end are the times as shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = RegularAgendaRowInfo::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master"),
    JsonSubTypes.Type(value = BannerAgendaRowInfo::class, name = "banner")
)
abstract class BaseAgendaRowInfo : AgendaDayRecyclerAdapter.AgendaBinder, Serializable {

    @JsonProperty("_id")
    var id: String? = null

    @JsonProperty("type")
    var rowType: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("subtitle")
    var subtitle: String? = null

    @JsonProperty("start")
    var start: String? = null

    @JsonProperty("end")
    var end: String? = null

    @JsonProperty("start_time")
    var startTime: Long? = null

    @JsonProperty("end_time")
    var endTime: Long? = null

    /** The actions a tap on the row performs, each a function map. */
    @JsonProperty("actions")
    var actions: List<Map<String, Any?>>? = null

    /** Set on a page's last row when more rows follow: the key of the next page. */
    @JsonProperty("next_page")
    var nextPage: Map<String, Any>? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
