/*
 * Configuration contract offering a list of FontEntry choices and a default one.
 */
package core;

import java.util.List;

public interface FontSource extends ConfigurationBase {
    List<FontEntry> getAvailableFonts();

    FontEntry getDefaultFont();
}
