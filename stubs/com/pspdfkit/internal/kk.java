// Stand-in for the PDF SDK's internal annotation helper com.pspdfkit.internal.kk (the SDK is served by no registry):
// the inspector title of an annotation type. The stand-in ships none of the SDK's strings, so every type has the
// framework's "untitled" title. Also a document's name for files made from it: its file's name without the extension.
package com.pspdfkit.internal;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.providers.ContentResolverDataProvider;

import java.util.Collections;
import java.util.List;

public final class kk {
    /** The title resources of the creation tools (none shipped). */
    public static final List<Integer> a_3 = Collections.emptyList();

    private kk() {
    }

    public static int a(AnnotationType type) {
        return android.R.string.untitled;
    }

    public static String a(Context context, PdfDocument document) {
        if (document.getDocumentSource().getDataProvider() instanceof ContentResolverDataProvider) {
            String name = ((ContentResolverDataProvider) document.getDocumentSource().getDataProvider()).getUri().getLastPathSegment();
            if (name != null && !name.isEmpty()) {
                return name.toLowerCase(java.util.Locale.ROOT).endsWith(".pdf") ? name.substring(0, name.length() - 4) : name;
            }
        }
        return context.getString(android.R.string.untitled);
    }
}
