// Stand-in for the PDF SDK's internal module registry com.pspdfkit.internal.uf (the SDK is served by no registry):
// holds the application context the SDK was started with (set when PdfDocumentLoader first opens a document),
// the id source, the font manager, the background schedulers and the analytics client. Only the modules the code asks for are here.
package com.pspdfkit.internal;

import android.content.Context;

public final class uf {
    private static volatile Context applicationContext;
    private static final tk ids = new tk();
    private static final Analytics analytics = new Analytics();
    private static final i9 features = new i9();
    private static final FontManager fonts = new FontManager();
    private static final t schedulers = new t();
    private static final SignatureManager signatures = new SignatureManager();

    private uf() {
    }

    /** Records the application context on first use of the SDK. */
    public static void a(Context context) {
        if (applicationContext == null && context != null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The application context, or null while the SDK has not been started. */
    public static Context e() {
        return applicationContext;
    }

    public static Analytics c() {
        return analytics;
    }

    /** The licensed features (none: no licence is held). */
    public static i9 j() {
        return features;
    }

    public static SignatureManager s() {
        return signatures;
    }

    public static t u() {
        return schedulers;
    }

    public static FontManager t() {
        return fonts;
    }

    public static tk v() {
        return ids;
    }
}
