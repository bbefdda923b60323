package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import o.ScanViewController

/**
 * The scan_nav screen: the camera looks for a code, and the scanned text runs the doc's events
 * with the text as "scan_text".
 */
open class ScanNavFragment : NavFragment<WebViewNavDoc, ScanViewController>() {

    /** Set by the activation scan screen, which handles scanned codes itself. */
    @JvmField
    protected var isActivationScanFragment = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav)
        navView = ScanViewController(this, navDoc, view)
        return view
    }

    /** Handles one scanned text. */
    protected open fun runScanEvents(scanText: String) {
        executeEvents(navDoc.navEventSpecs, RenderValues(mapOf("scan_text" to scanText)))
    }
}
