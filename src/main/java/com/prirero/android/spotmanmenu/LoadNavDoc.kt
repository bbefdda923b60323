/*
 * Passes the fragment's navDoc to its viewModel through the applyNavDoc extension.
 */
package com.prirero.android.spotmanmenu

import common.applyNavDoc

private suspend fun SpotManMenuComposeFragment.loadNavDoc() {
    viewModel.applyNavDoc(navDoc)
}
