// Stand-in for the PDF SDK's com.pspdfkit.document.providers.DataProvider (the SDK is served by no registry):
// a source of a document's bytes.
package com.pspdfkit.document.providers;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public interface DataProvider {
    InputStream openInputStream(Context context) throws IOException;
}
