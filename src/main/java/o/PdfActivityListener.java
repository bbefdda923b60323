package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/**
 * Callbacks for setting the activity title and for UI visibility changes.
 */
public interface PdfActivityListener extends ActivityEventListener
{
    void onSetActivityTitle(final PdfActivityConfiguration p0, final TitleInfo p1);
    
    void onUserInterfaceVisibilityChanged(final boolean p0);
}
