// Stand-in for the PDF SDK's internal data sink com.pspdfkit.internal.fi (the SDK is served by no registry), written from
// its caller, the processing job that writes to a stream: the engine's output goes into the caller's OutputStream.
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDataSink;

import java.io.IOException;
import java.io.OutputStream;

public final class fi implements NativeDataSink {
    private final OutputStream stream;

    public fi(OutputStream stream) {
        this.stream = stream;
    }

    @Override
    public boolean writeData(byte[] data) {
        try {
            stream.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean finish() {
        try {
            stream.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
