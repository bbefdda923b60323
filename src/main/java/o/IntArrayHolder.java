package o;

import java.util.List;

/*
 * Obfuscator runtime: the integrity check. The code builds it from a computed and a
 * stored value; when they differ it fails at once, and nothing here lets a mismatch pass.
 */
public final class IntArrayHolder {

  public IntArrayHolder(long actual, long expected, int flags) {
    this(actual, expected, flags, MkdirsSafeConfig.PLAIN, null);
  }

  public IntArrayHolder(long actual, long expected, MkdirsSafeConfig config) {
    this(actual, expected, 0, config, null);
  }

  public IntArrayHolder(long actual, long expected, MkdirsSafeConfig config, List<?> report) {
    this(actual, expected, 0, config, report);
  }

  private IntArrayHolder(long actual, long expected, int flags, MkdirsSafeConfig config,
      List<?> report) {
    if (actual != expected) {
      throw new SecurityException("integrity check failed (" + flags + ")"
          + (config.withReport && report != null ? ": " + report : ""));
    }
  }

  public IntArrayHolder(int actual, int expected, int flags) {
    this((long) actual, (long) expected, flags);
  }

  public IntArrayHolder(int actual, int expected, MkdirsSafeConfig config) {
    this((long) actual, (long) expected, config);
  }

  public IntArrayHolder(int actual, int expected, MkdirsSafeConfig config, List<?> report) {
    this((long) actual, (long) expected, config, report);
  }
}
