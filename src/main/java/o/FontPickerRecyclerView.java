/*
 * Lists fonts in a vertical RecyclerView so that one can be picked. The adapter q9 receives this
 * view, the font list, the selected font and the listener, and zk is used as the item decoration.
 * As a property inspector view it needs no controller, so its binding and visibility callbacks do
 * nothing, and its height values come from the view's own measurement.
 */
package o;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

/**
 * Inspector view for picking a font.
 */
public final class FontPickerRecyclerView extends RecyclerView implements PropertyInspectorView {

    @NonNull
    private final List<Font> fonts;

    @NonNull
    private final FontPickerInspectorView.FontPickerListener listener;

    public FontPickerRecyclerView(@NonNull Context context,
                                  @NonNull List<Font> fonts,
                                  @NonNull Font selectedFont,
                                  @NonNull FontPickerInspectorView.FontPickerListener listener) {
        super(context);
        this.fonts = fonts;
        this.listener = listener;
        // The adapter gets the same list reference, not a copy, so the adapter and this view share
        // the list.
        setAdapter(new q9(getContext(), this, this.fonts, selectedFont, this.listener));
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addItemDecoration(new zk(getContext(), null));
    }

    @Override
    public void bindController(@NonNull InspectorController inspectorProperty) {
        // Nothing to do here.
    }

    @Override
    public void unbindController() {
        // Nothing to do here.
    }

    @Override
    public int getSuggestedHeight() {
        // This returns zero until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        // This is the minimum height set on the view, which is zero unless something sets it.
        return getMinimumHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // The maximum is the current measured height, so the panel cannot grow past the list's
        // measured size.
        return getMeasuredHeight();
    }

    @Override
    public void onShown() {
        // Nothing to do here.
    }

    @Override
    public void onHidden() {
        // Nothing to do here.
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }
}
