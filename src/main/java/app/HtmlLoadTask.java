/*
 * Loads a reader view's HTML into a WebView. It first installs a client built from that reader,
 * then loads the reader's read field as text/html with no base URL, encoding or history URL.
 */
package app;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$3;

public final class HtmlLoadTask implements Task {
    private PdfReaderView reader;
    private WebView webView;

    public HtmlLoadTask(PdfReaderView reader, WebView writeView) {
        this.reader = reader;
        this.webView = writeView;
    }

    @Override
    public final void run() {
        final PdfReaderView reader = this.reader;
        final WebView webView = this.webView;
        webView.setWebViewClient(new PdfReaderView$3(reader));
        webView.loadDataWithBaseURL(null, reader.read, "text/html", null, null);
    }
}
