package o;

/*
 * Obfuscator runtime: the class-by-key lookup that the code reaches under this name. Its
 * table is empty in this tree, so every lookup fails; nothing is decoded here.
 */
public final class HiddenClasses {

    private static final Object[] TABLE = new Object[0];

    private HiddenClasses() {
    }

    public static Object load(Object... key) {
        int index = key.length > 0 && key[0] instanceof Number ? ((Number) key[0]).intValue() : -1;
        if (index < 0 || index >= TABLE.length) {
            throw new IllegalStateException("hidden class " + index + " is not in the table");
        }
        return TABLE[index];
    }
}
