/*
 * Non-suspending wrapper that calls refresh on the fragment's viewModel.
 */
package com.prirero.android.spotmanmenu

import common.refresh

private fun SpotManMenuComposeFragment.refreshViewModel() {
    viewModel.refresh()
}
