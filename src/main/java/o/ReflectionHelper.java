package o;

/*
 * Obfuscator runtime: the lookup of hidden classes by key. Its table is empty in this
 * tree, so every lookup fails; nothing is decoded here.
 */
public final class ReflectionHelper {

  private static final Object[] TABLE = new Object[0];

  public static final ReflectionHelper INSTANCE = new ReflectionHelper();

  private ReflectionHelper() {
  }

  /** A hidden switch; with the empty table nothing is switched on. */
  public boolean isEnabled() {
    return TABLE.length > 0;
  }

  private static Object find(Object[] key) {
    int index = key.length > 0 && key[0] instanceof Number ? ((Number) key[0]).intValue() : -1;
    if (index < 0 || index >= TABLE.length) {
      throw new IllegalStateException("hidden class " + index + " is not in the table");
    }
    return TABLE[index];
  }

  public static Object loadClass(Object... key) {
    return find(key);
  }

  public static Object resolveClass(Object... key) {
    return find(key);
  }

  public static Object lookup(Object... key) {
    return find(key);
  }

  public static Object resolve(Object... key) {
    return find(key);
  }

  public static Object write(Object... key) {
    return find(key);
  }

  public static Object classFor(Object... key) {
    return find(key);
  }

  public static Object findClass(Object... key) {
    return find(key);
  }

  public static Object getClassForName(Object... key) {
    return find(key);
  }

  public static Object lookupClass(Object... key) {
    return find(key);
  }

  public static Object load(Object... key) {
    return find(key);
  }

  public static Object invoke(Object... key) {
    return find(key);
  }
}
