/*
 * Row model for the event list that stands for an event, an invitation or a category header.
 * Equality and hashing rest only on a composed id string, so the many mutable fields never affect
 * them. getTimeStatus derives a status from the header id, the currently selected event, the stage
 * and the start and end dates. getCategory maps that status, or an extra invitation category, to a
 * response Category.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse.Category
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import o.AppServices
import androidx.core.util.Pair
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale

open class EventRowInfo : RowInfo {

    enum class Type {
        EVENT, INVITATION, HEADER
    }

    enum class StageStatus(private val label: String) {
        PRODUCTION("PRODUCTION"), TESTING("TESTING"), UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromStage(value: String?): StageStatus {
                for (stageStatus in values()) {
                    if (stageStatus.label.equals(value, ignoreCase = true)) {
                        return stageStatus
                    }
                }
                return UNKNOWN
            }
        }
    }

    @JvmField var type: Type
    private val id: String // categoryId:uid
    @JvmField var start: DateTime? = null
    @JvmField var end: DateTime? = null
    @JvmField var timeZone: DateTimeZone? = null
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var stage: StageStatus? = null
    @JvmField var categoryId: String? = null
    @JvmField var extra: String? = null

    @JvmField var event: PrireRoEvent? = null
    @JvmField var invitation: Invitation? = null

    // header: categoryId
    constructor(categoryId: String) {
        // The bare category id becomes the row id, which getTimeStatus later hands to
        // EventTimeStatus.fromString.
        this.id = categoryId
        type = Type.HEADER
    }

    constructor(type: Type, categoryId: String, uid: String) {
        this.type = type
        // Type is not part of the id, so for categoryId "past" and uid "42" an EVENT row and an
        // INVITATION row both get "past:42" and compare equal.
        id = "$categoryId:$uid"
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is EventRowInfo) false
        else id == other.id
    }

    /**
     * Checks run in a fixed order and the first match wins: a header uses its id, then the
     * selected event beats a TESTING stage, which beats unknown dates, then past, upcoming, and
     * otherwise current.
     */
    fun getTimeStatus(): EventListViewModel.EventTimeStatus {
        return if (type == Type.HEADER) {
            EventListViewModel.EventTimeStatus.fromString(id)
        } else if (event != null &&
            AppServices.applicationState().hasEvent() &&
            event === AppServices.applicationState().currentEvent
        ) {
            EventListViewModel.EventTimeStatus.SELECTED
        } else if (stage != null && stage == StageStatus.TESTING) {
            EventListViewModel.EventTimeStatus.TESTING
        } else if (start === PrireRoEvent.UNKNOWN_DATE_TIME || end === PrireRoEvent.UNKNOWN_DATE_TIME) {
            EventListViewModel.EventTimeStatus.UNKNOWN
        } else if (end!!.isBeforeNow) {
            EventListViewModel.EventTimeStatus.PAST
        } else if (start!!.isAfterNow) {
            EventListViewModel.EventTimeStatus.UPCOMING
        } else {
            EventListViewModel.EventTimeStatus.CURRENT
        }
    }

    fun getCategory(
        categories: LinkedHashMap<String, Category>,
        extraInvitationCategories: LinkedHashMap<String, Pair<Category, EventRowInfo>>
    ): Category? =
        if (AppServices.applicationState().hasEvent() && event != null && event!!.eid == AppServices.applicationState().event.eid) {
            categories[getTimeStatus().name.lowercase(Locale.getDefault())]
        } else if (categoryId == null) {
            categories[getTimeStatus().name.lowercase(Locale.getDefault())]
        } else {
            if (extraInvitationCategories[categoryId] != null) {
                extraInvitationCategories[categoryId]!!.first
            } else {
                categories[getTimeStatus().name.lowercase(Locale.getDefault())]
            }
        }

    companion object {

        private const val serialVersionUID = -4495443267116930104L
    }
}
