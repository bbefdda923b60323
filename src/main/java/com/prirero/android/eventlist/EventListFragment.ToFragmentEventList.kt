/*
 * Navigation direction to the event list that builds its argument bundle once, at construction,
 * through EventListFragment.createArguments, and pairs it with the to_fragment_event_list action
 * id.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import com.prirero.vibaa17.R
import androidx.navigation.NavDirections

class ToFragmentEventList internal constructor(
    deleteCachedFile: Boolean,
    forceNavigate: Boolean
) : NavDirections {
    private val bundle: Bundle =
        EventListFragment.createArguments(deleteCachedFile, forceNavigate)

    override val actionId = R.id.to_fragment_event_list
    override val arguments = bundle
}
