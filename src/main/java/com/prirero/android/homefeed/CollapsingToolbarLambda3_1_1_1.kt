/*
 * Callback that forwards each received RestartInputParam's value to
 * HomeFeedComposeFragment.writeToolbarFlag, which stores it in the captured boolean state.
 */
package com.prirero.android.homefeed

import o.ObservedValue
import o.RestartInputParam

internal class CollapsingToolbarLambda3_1_1_1(private val state: ObservedValue<Boolean>) : Function1<RestartInputParam, Unit> {
    override fun invoke(it: RestartInputParam) {
        HomeFeedComposeFragment.writeToolbarFlag(state, it.value)
    }
}
