package o;

/** An entry with its id, name and value type; {@link PrefixedValue} adds its read and write classes. */
abstract class TypedEntry {
    final int id;
    final String name;
    final Class type;

    TypedEntry(int id, String name, Class type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
