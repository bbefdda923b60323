package com.prirero.android.pdf.loading

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.prirero.vibaa17.R
import o.PdfFileLoader

/**
 * The PDF loading screen (fragment_load_pdf, R.id.fragment_pdf_loading) that OpenNavFunction opens for
 * a document nav doc: its PdfFileLoader fetches the document (ds.url) into the cache while the progress
 * bar shows, then the screen gives way to ShowPdfFragment with the file; a failed fetch goes back.
 */
class LoadPdfFragment : Fragment(R.layout.fragment_load_pdf) {

    val navDoc: DocumentNavDoc? get() = arguments?.get(NAV_DOC_KEY) as? DocumentNavDoc

    private val loader: PdfFileLoader by ViewModelLazy(PdfFileLoader::class, LoadPdfFragmentViewModelStore { this }, {
        val doc = navDoc
        PdfFileLoader.Factory(PDFDocument(doc?.id.orEmpty(), doc?.dataSource?.url.orEmpty(), doc?.title.orEmpty()))
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLoadPdfBinding.bind(view)
        binding.progressBar.contentDescription = navDoc?.title
        loader.download.observe(viewLifecycleOwner) { file ->
            if (file == null) {
                findNavController().popBackStack()
            } else {
                findNavController().navigate(
                    R.id.fragment_show_pdf,
                    ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(Uri.fromFile(file), navDoc),
                    navOptions { popUpTo(R.id.fragment_pdf_loading) { inclusive = true } }
                )
            }
        }
    }

    companion object {
        const val NAV_DOC_KEY = "nav_doc"

        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc): Bundle = bundleOf(NAV_DOC_KEY to navDoc)
    }
}
