package o;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

public interface ContextualMenuFilter {

    List<ContextualToolbarMenuItem> filterMenuItems(List<ContextualToolbarMenuItem> filteredItems,
                                                    int menuItemsAvailableSpace);
}
