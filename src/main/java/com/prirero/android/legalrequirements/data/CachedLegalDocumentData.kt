package com.prirero.android.legalrequirements.data

/** One language's HTML of a cached legal document. */
data class CachedLegalDocumentData(val language: String = "", val html: String = "")
