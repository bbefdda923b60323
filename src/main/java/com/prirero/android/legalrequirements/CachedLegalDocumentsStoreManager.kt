package com.prirero.android.legalrequirements

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import o.AppContextProvider

/** Keeps the cached legal documents, each brand's PDF links and the PDFs' ETags on the device. */
class CachedLegalDocumentsStoreManager(
    private val preferences: SharedPreferences =
        AppContextProvider.get().getSharedPreferences("cached_legal_documents", Context.MODE_PRIVATE)
) {
    private val mapper get() = ObjectMapperFactory.getObjectMapper()

    fun clear() = preferences.edit { clear() }

    fun storeHtmlDocument(link: CachedLegalDocumentLink) =
        preferences.edit { putString("html_" + link.key, mapper.writeValueAsString(link)) }

    fun storePdfLinks(brand: String, links: Array<CachedLegalPdfLink>) =
        preferences.edit { putString("pdf_links_$brand", mapper.writeValueAsString(links)) }

    fun storeETag(documentName: String, eTag: String) = preferences.edit { putString("etag_$documentName", eTag) }

    /** The stored ETag, or an empty one when the document was never fetched. */
    fun getETag(documentName: String): String = preferences.getString("etag_$documentName", "") ?: ""
}
