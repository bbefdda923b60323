// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDataDescriptor (the SDK's engine is not rebuilt):
// where the engine would read a document: a file path or a data provider, with its password.
package com.pspdfkit.internal.jni;

import com.pspdfkit.document.providers.DataProvider;

public class NativeDataDescriptor {
    private final String filePath;
    private final DataProvider dataProvider;
    private final String password;

    public NativeDataDescriptor(String filePath, DataProvider dataProvider, String password, String contentSignature, String uid) {
        this.filePath = filePath;
        this.dataProvider = dataProvider;
        this.password = password;
    }

    public String getFilePath() {
        return filePath;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public String getPassword() {
        return password;
    }
}
