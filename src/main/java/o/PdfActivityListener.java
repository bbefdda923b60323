/*
 * Document listener that also receives callbacks for setting the activity title from configuration
 * and document, and for user-interface visibility changes.
 */
package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public interface PdfActivityListener extends DocumentListener
{
    void onSetActivityTitle(final PdfActivityConfiguration p0, final PdfDocument p1);
    
    void onUserInterfaceVisibilityChanged(final boolean p0);
}
