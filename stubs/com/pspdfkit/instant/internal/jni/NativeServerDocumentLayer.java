// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer (the SDK and its sync server are not
// rebuilt): the type of a server document layer; the stand-in makes none.
package com.pspdfkit.instant.internal.jni;

public abstract class NativeServerDocumentLayer {
}
