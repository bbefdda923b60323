// Stand-in for the PDF SDK's com.pspdfkit.ui.note.AnnotationNoteHinterThemeConfiguration (the SDK is served by no
// registry): the note hinter's theme attributes for a context; the hint drawables here only pass it on.
package com.pspdfkit.ui.note;

import android.content.Context;

public class AnnotationNoteHinterThemeConfiguration {
    public AnnotationNoteHinterThemeConfiguration(Context context) {
    }
}
