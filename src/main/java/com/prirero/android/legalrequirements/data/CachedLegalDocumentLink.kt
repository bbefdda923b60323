package com.prirero.android.legalrequirements.data

/** A cached legal document: its key and its HTML in each language. */
data class CachedLegalDocumentLink(val key: String = "", val data: List<CachedLegalDocumentData> = emptyList())
