// Stand-in for the PDF SDK's internal clipboard helper com.pspdfkit.internal.e5 (the SDK is served by no registry), written
// from its caller, the text selection toolbar: puts text on the clipboard and confirms it with a toast.
package com.pspdfkit.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public final class e5 {
    private e5() {
    }

    public static void a(String text, String label, Context context, int confirmationRes) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, confirmationRes, Toast.LENGTH_SHORT).show();
    }
}
