/*
 * The only two instances differ just in withReport. DEFAULT, INSTANCE and defaultConfig all point
 * to DETAILED, so each of those names gives withReport true.
 */
package o;

/*
 * Obfuscator runtime: how much an integrity-check failure (IntArrayHolder) reports.
 */
public final class MkdirsSafeConfig {

  public static final MkdirsSafeConfig PLAIN = new MkdirsSafeConfig(false);
  public static final MkdirsSafeConfig DETAILED = new MkdirsSafeConfig(true);
  public static final MkdirsSafeConfig DEFAULT = DETAILED;
  public static final MkdirsSafeConfig INSTANCE = DEFAULT;
  public static final MkdirsSafeConfig defaultConfig = DEFAULT;

  final boolean withReport;

  private MkdirsSafeConfig(boolean withReport) {
    this.withReport = withReport;
  }
}
