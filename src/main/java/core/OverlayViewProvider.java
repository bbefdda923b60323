/*
 * Abstract base for supplying overlay Views; its constructor throws
 * InvalidPSPDFKitLicenseException unless the uf.j() check passes.
 */
package core;

import android.view.View;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayViewProvider implements OverlaySource {
    /**
     * Public and mutable; each new instance starts with an empty list.
     */
    public final List<Object> items = new ArrayList();

    public abstract List<View> getViews();

    protected OverlayViewProvider() {
        if (!uf.j().a()) {
            throw new InvalidPSPDFKitLicenseException("Using the OverlayViewProvider requires the annotations component.");
        }
    }
}
