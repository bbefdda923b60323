// Stand-in for the PDF SDK's com.pspdfkit.document.search.CompareOptions (the SDK is served by no registry): text search options.
package com.pspdfkit.document.search;

public enum CompareOptions {
    CASE_INSENSITIVE, DIACRITIC_INSENSITIVE, SMART_SEARCH
}
