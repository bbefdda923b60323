package core;

import java.util.List;

public interface OutlineColorSource extends ConfigurationBase {
    boolean customColorPickerEnabled();

    List<Integer> getAvailableOutlineColors();

    int getDefaultOutlineColor();
}
