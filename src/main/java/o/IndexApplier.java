/*
 * Callback applied to an OutlineController page that passes the page, together with a stored
 * index, to OutlineController$5.access$5100.
 */
package o;

import com.pspdfkit.internal.je;

public final class IndexApplier implements je.a {
    private int index;

    @Override // com.pspdfkit.internal.je.a
    public final void apply(Object obj) {
        OutlineController$5.access$5100(this.index, (OutlineController.Page) obj);
    }

    public IndexApplier(DocumentHandle document, int i) {
        this.index = i;
    }
}
