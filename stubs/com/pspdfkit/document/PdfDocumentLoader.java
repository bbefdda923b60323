// Stand-in for the PDF SDK's com.pspdfkit.document.PdfDocumentLoader (the SDK is served by no registry; its engine is not rebuilt):
// reads the file and finds its page objects and their MediaBox by a plain scan of the PDF text. Pages kept only inside
// compressed object streams are not seen; such a file opens with no pages.
package com.pspdfkit.document;

import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.uf;

import android.content.Context;

import com.pspdfkit.utils.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PdfDocumentLoader {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    /** US Letter, used where neither the page nor the file gives a MediaBox. */
    private static final Size LETTER = new Size(612f, 792f);

    private PdfDocumentLoader() {
    }

    public static PdfDocument openDocument(Context context, DocumentSource source) throws IOException {
        uf.a(context);
        String text;
        try (InputStream in = source.getDataProvider().openInputStream(context)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        }
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF file");
        }
        Size fallback = mediaBox(text, LETTER);
        List<Size> pages = new ArrayList<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            String body = object.group(1);
            if (PAGE.matcher(body).find()) {
                pages.add(mediaBox(body, fallback));
            }
        }
        return new ld(source, pages);
    }

    private static Size mediaBox(String text, Size fallback) {
        Matcher box = MEDIA_BOX.matcher(text);
        if (!box.find()) {
            return fallback;
        }
        return new Size(Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))));
    }
}
