package internal;

/**
 * Implementation of {@link Clock} which use {@link System#currentTimeMillis()} to return system current
 * times using a Unix timestamp.
 *
 */
public final class WallClock implements Clock {
  @Override
  public final long now() {
    return System.currentTimeMillis();
  }
}
