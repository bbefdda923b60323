// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentSource (the SDK is served by no registry): where a document is read from.
package com.pspdfkit.document;

import com.pspdfkit.document.providers.DataProvider;

public class DocumentSource {
    private final DataProvider dataProvider;

    public DocumentSource(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }
}
