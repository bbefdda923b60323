/*
 * Immutable record of a property's name, type, visibility and description. toString joins them
 * with mixed separators: name "size" and type int.class give "[PropertyDescription size,int, "
 * then visibility, "/" and description.
 */
package app;

public final class PropertyDescription {
    public final String description;
    public final String name;
    public final PropertyVisibility visibility;
    public final Class<?> type;

    public PropertyDescription(String name, Class<?> type, PropertyVisibility visibility, String description) {
        this.name = name;
        this.type = type;
        this.visibility = visibility;
        this.description = description;
    }

    @Override
    public final String toString() {
        return "[PropertyDescription " + this.name + "," + this.type + ", " + this.visibility + "/" + this.description + "]";
    }
}
