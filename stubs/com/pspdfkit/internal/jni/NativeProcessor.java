// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeProcessor (the SDK's PDF engine is not rebuilt):
// no served package writes PDF pages here, so each job ends at once, unsuccessful, through its delegate.
package com.pspdfkit.internal.jni;

public final class NativeProcessor {
    private static final String UNAVAILABLE = "PDF processing is not available in this build";

    private NativeProcessor() {
    }

    public static void asyncGenerateToFile(NativeProcessorConfiguration configuration, NativeProcessorDelegate delegate,
            NativeDocumentSaveOptions saveOptions, String outputPath) {
        delegate.completion(false, UNAVAILABLE);
    }

    public static void asyncGenerateToDataSink(NativeProcessorConfiguration configuration, NativeProcessorDelegate delegate,
            NativeDocumentSaveOptions saveOptions, NativeDataSink sink) {
        delegate.completion(false, UNAVAILABLE);
    }
}
