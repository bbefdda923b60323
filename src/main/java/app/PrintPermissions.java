package app;

import android.content.Context;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.uf;

/** Whether a document may be printed: the platform has a print service and the document's permissions allow it. */
public final class PrintPermissions {
    private static boolean printServiceAvailable;

    private PrintPermissions() {
    }

    /** Looks up the print service once the SDK has its application context. */
    public static void init() {
        Context context = uf.e();
        printServiceAvailable = context != null && context.getSystemService(Context.PRINT_SERVICE) != null;
    }

    public static boolean canPrint(PdfDocument document) {
        return printServiceAvailable && document.getPermissions().contains(DocumentPermissions.PRINTING);
    }
}
