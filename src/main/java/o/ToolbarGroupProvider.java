/*
 * Chooses a preset toolbar group list from the number of available slots, returning the shared
 * preset lists themselves rather than copies.
 */
package o;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarGroupProvider extends ToolbarGroupProviderBase {
    public ToolbarGroupProvider(Context context) {
        super(context);
    }

    @Override
    public final List<ToolbarItemGroup> getGroups(int slotCount, int maxSlots) {
        // Fewer than four slots get an empty list with no predefined groups.
        if (slotCount < 4) {
            return new ArrayList(slotCount);
        }
        if (slotCount == 4) {
            return ToolbarGroupPresets.fourSlotGroups;
        }
        if (slotCount == 5) {
            return ToolbarGroupPresets.fiveSlotGroups;
        }
        // Six or more slots below maxSlots get mediumGroups, and counts at or above maxSlots fall
        // back to defaultGroups: slotCount 7 with maxSlots 9 gives mediumGroups, while 9 with 9
        // gives defaultGroups.
        if (slotCount < 6 || slotCount >= maxSlots) {
            return ToolbarGroupPresets.defaultGroups;
        }
        return ToolbarGroupPresets.mediumGroups;
    }
}
