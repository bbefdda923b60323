// Stand-in for the PDF SDK's com.pspdfkit.preferences.PSPDFKitPreferences (the SDK is served by no registry): the SDK's
// settings, kept in their own SharedPreferences ("store"), such as the annotation creator's name.
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class PSPDFKitPreferences {
    public final SharedPreferences store;

    private PSPDFKitPreferences(SharedPreferences store) {
        this.store = store;
    }

    public static PSPDFKitPreferences get(Context context) {
        return new PSPDFKitPreferences(context.getSharedPreferences("PSPDFKit", Context.MODE_PRIVATE));
    }
}
