package com.prirero.android.legalrequirements.data

/** The URL of a brand's legal PDF in one language. */
data class CachedLegalPdfLink(val language: String = "", val pdfUrl: String = "")
