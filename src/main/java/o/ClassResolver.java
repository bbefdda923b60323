package o;

/*
 * Obfuscator runtime: the lookup of hidden classes by key. Its table is empty in this
 * tree, so every lookup fails; nothing is decoded here.
 */
public final class ClassResolver {

  private static final Object[] TABLE = new Object[0];

  private ClassResolver() {
  }

  public static Object find(Object... key) {
    int index = key.length > 0 && key[0] instanceof Number ? ((Number) key[0]).intValue() : -1;
    if (index < 0 || index >= TABLE.length) {
      throw new IllegalStateException("hidden class " + index + " is not in the table");
    }
    return TABLE[index];
  }

  public static Object resolve(Object... key) {
    return find(key);
  }

  public static Object write(Object... key) {
    return find(key);
  }

  public static Object resolveClass(Object... key) {
    return find(key);
  }

  public static Object loadClass(Object... key) {
    return find(key);
  }
}
