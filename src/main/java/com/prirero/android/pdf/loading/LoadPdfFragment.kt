package com.prirero.android.pdf.loading

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.vibaa17.R

/**
 * The PDF loading screen (fragment_load_pdf, R.id.fragment_pdf_loading) that OpenNavFunction opens for
 * a document nav doc. The screen's own class is missing from the tree: this one holds the document nav
 * doc it was handed and shows its progress bar.
 */
class LoadPdfFragment : Fragment(R.layout.fragment_load_pdf) {

    val navDoc: DocumentNavDoc? get() = arguments?.get(NAV_DOC_KEY) as? DocumentNavDoc

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLoadPdfBinding.bind(view)
        binding.progressBar.contentDescription = navDoc?.title
    }

    companion object {
        const val NAV_DOC_KEY = "nav_doc"

        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc): Bundle = bundleOf(NAV_DOC_KEY to navDoc)
    }
}
