// Stand-in for the PDF SDK's internal data descriptor helper com.pspdfkit.internal.b6 (the SDK is served by no registry),
// written from its caller, the page source of a merge: the engine's descriptor of a document read from a data provider.
package com.pspdfkit.internal;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.internal.jni.NativeDataDescriptor;

public final class b6 {
    private b6() {
    }

    public static NativeDataDescriptor createNativeDataDescriptor(DataProvider dataProvider, String password) {
        return new NativeDataDescriptor(null, dataProvider, password, null, null);
    }
}
