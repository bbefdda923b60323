/*
 * Passes a caught Throwable to report, then returns without rethrowing it.
 */
package com.prirero.android.fragments

import o.report

private suspend inline fun handleRowInfoError(e: Throwable) {
    e.report()
    return
}
