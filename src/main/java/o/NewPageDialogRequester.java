package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.internal.ik;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class NewPageDialogRequester implements NewPageRequester {
    private final boolean cancelled;
    /**
     * Held weakly so this requester does not keep the fragment manager alive; once it is
     * collected, later requests are reported as cancelled.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;
    private final List<AndroidViewScope.PageTemplate> pages;
    private final com.pspdfkit.utils.Size size;

    public NewPageDialogRequester(FragmentManager fragmentManager, com.pspdfkit.utils.Size size) {
        this(fragmentManager, size, (List<AndroidViewScope.PageTemplate>) null);
    }

    private NewPageDialogRequester(FragmentManager fragmentManager,
            com.pspdfkit.utils.Size size,
            List<AndroidViewScope.PageTemplate> list) {
        // The byte argument only picks this overload; its value is never read.
        this(fragmentManager, size, list, (byte) 0);
    }

    private NewPageDialogRequester(FragmentManager fragmentManager,
            com.pspdfkit.utils.Size size,
            List<AndroidViewScope.PageTemplate> list,
            byte ignored) {
        ik.a(fragmentManager, "fragmentManager");
        this.fragmentManagerRef = new WeakReference<>(fragmentManager);
        this.size = size;
        // A null template list becomes an empty list, so pages is never null.
        if (list == null) {
            list = Collections.emptyList();
        }
        this.pages = list;
        this.cancelled = false;
    }

    @Override
    public final void requestNewPage(NewPageRequester.Callback callback) {
        ik.a(callback, "callback");
        FragmentManager fragmentManager = this.fragmentManagerRef.get();
        // If there is no usable fragment manager, the callback hears a cancellation instead of a
        // dialog being shown.
        if (fragmentManager == null || fragmentManager.AudioAttributesCompatParcelizer) {
            callback.onCancelled();
        } else
            NewPageDialog.show(fragmentManager, this.size, this.pages, false, new NewPageDialog.write() {
                @Override
                public final void IconCompatParcelizer(NewPageInfo newPage) {
                    callback.onNewPageReady(newPage);
                }

                @Override
                public final void IconCompatParcelizer() {
                    callback.onCancelled();
                }
            });
    }
}
