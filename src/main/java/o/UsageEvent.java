/*
 * Analytics event named usage_evt whose instances all return the same fixed hash code.
 */
package o;

public final class UsageEvent extends AnalyticsEvent {
   public UsageEvent() {
      super("usage_evt");
   }

   @Override
   public final int hashCode() {
      return 208747929;
   }
}
