package app;

import java.util.LinkedHashMap;

/** The properties a {@link PropertyBuilder} builds, by key. */
public final class PropertyBundle extends LinkedHashMap<String, Object> {
}
