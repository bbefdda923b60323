/*
 * Holds a page source given by a URI, with rotation, transform matrix, optional password and a
 * z-order that defaults to foreground, and turns it into a NativeDataDescriptor on request.
 */
package app;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.l9;

public final class DocumentPageSource {
    private final DataProvider dataProvider;
    private final Context context;
    final Matrix matrix;
    public final PagePosition pagePosition;
    private String password;
    final int rotation;
    private final Uri uri;
    PageZOrder zOrder = PageZOrder.FOREGROUND;

    /**
     * Picks the descriptor form in order: with no URI, from dataProvider; when l9.a gives a
     * non-null string for the URI, that string becomes the path; otherwise a
     * ContentResolverDataProvider over the URI is used. The password goes along in every case.
     */
    final NativeDataDescriptor nativeDescriptor() {
        Uri uri = this.uri;
        if (uri == null) {
            return b6.createNativeDataDescriptor(this.dataProvider, this.password);
        }
        String path = l9.a(this.context, uri);
        if (path != null) {
            return new NativeDataDescriptor(path, null, this.password, null, null);
        }
        return b6.createNativeDataDescriptor(new ContentResolverDataProvider(this.uri), this.password);
    }

    public DocumentPageSource(Context context, Uri uri, int rotation, Matrix matrix) {
        ik.a(context, "context");
        ik.a(uri, "pdfFile");
        ik.a(matrix, "matrix");
        this.context = context;
        this.uri = uri;
        this.rotation = rotation;
        // This constructor leaves pagePosition, dataProvider and password null.
        this.pagePosition = null;
        this.matrix = matrix;
        this.dataProvider = null;
    }
}
