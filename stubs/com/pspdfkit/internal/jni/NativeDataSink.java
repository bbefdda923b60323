// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDataSink (the SDK's engine is not rebuilt): where the engine writes output.
package com.pspdfkit.internal.jni;

public interface NativeDataSink {
    boolean writeData(byte[] data);

    boolean finish();
}
