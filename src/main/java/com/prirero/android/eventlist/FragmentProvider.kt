/*
 * Function0 that returns the same Fragment instance it was built with on every call.
 */
package com.prirero.android.eventlist

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
