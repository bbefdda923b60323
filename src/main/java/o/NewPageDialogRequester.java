/*
 * Implements NewPageFactory by showing a NewPageDialog and forwarding its confirm or cancel result
 * to the waiting listener. Construction stores the page size, an empty template list and a weak
 * reference to the FragmentManager; each onCreateNewPage call resolves that reference and either
 * shows a dialog or cancels at once.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.document.editor.page.NewPageFactory;
import com.pspdfkit.document.editor.page.PageTemplate;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.internal.ik;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class NewPageDialogRequester implements NewPageFactory {
    private final boolean cancelled;
    /**
     * Weak so this factory does not keep the FragmentManager, and its host, from being garbage
     * collected.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;
    private final List<PageTemplate> pages;
    private final com.pspdfkit.utils.Size size;

    public NewPageDialogRequester(FragmentManager fragmentManager, com.pspdfkit.utils.Size size) {
        this(fragmentManager, size, (List<PageTemplate>) null);
    }

    private NewPageDialogRequester(FragmentManager fragmentManager,
            com.pspdfkit.utils.Size size,
            List<PageTemplate> list) {
        this(fragmentManager, size, list, (byte) 0);
    }

    private NewPageDialogRequester(FragmentManager fragmentManager,
            com.pspdfkit.utils.Size size,
            List<PageTemplate> list,
            byte ignored) {
        ik.a(fragmentManager, "fragmentManager");
        this.fragmentManagerRef = new WeakReference<>(fragmentManager);
        this.size = size;
        // A null template list, as the public constructor passes, becomes an immutable empty list.
        if (list == null) {
            list = Collections.emptyList();
        }
        this.pages = list;
        this.cancelled = false;
    }

    @Override
    public final void onCreateNewPage(NewPageFactory.OnNewPageReadyListener callback) {
        ik.a(callback, "callback");
        FragmentManager fragmentManager = this.fragmentManagerRef.get();
        // Cancels instead of showing when the manager has been collected or its state is already
        // saved, a point after which FragmentManager rejects ordinary fragment transactions.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            callback.onCancelled();
        } else
            NewPageDialog.show(fragmentManager, this.size, this.pages, false, new NewPageDialog.Callback() {
                @Override
                public final void onDialogConfirmed(NewPage newPage) {
                    callback.onNewPageReady(newPage);
                }

                @Override
                public final void onDialogCancelled() {
                    callback.onCancelled();
                }
            });
    }
}
