// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeProcessorDelegate (the SDK's engine is not rebuilt):
// told how a processing job goes and how it ends.
package com.pspdfkit.internal.jni;

public interface NativeProcessorDelegate {
    void progress(int currentPage, int totalPages);

    void completion(boolean success, String error);
}
