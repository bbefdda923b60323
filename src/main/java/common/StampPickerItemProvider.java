package common;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

/**
 * Provides the items shown in the stamp picker.
 */
public interface StampPickerItemProvider extends ListenableModel {

    /**
     * Returns the {@link StampPickerItem} instances that can be used in the stamp picker.
     */
    List<StampPickerItem> getStampsForPicker();

    /**
     * A listener type tied to this provider for ListenableModel registration; it adds no
     * callbacks.
     */
    interface Listener extends ListenableModel.Listener<StampPickerItemProvider.Listener> {

    }

}
