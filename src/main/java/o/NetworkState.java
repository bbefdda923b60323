/*
 * Value object holding four network flags, with equality, hashing and a readable form all derived
 * from those flags.
 */
package o;

public final class NetworkState {
   public boolean connected;
   public boolean validated;
   public boolean metered;
   public boolean notRoaming;

   public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
      this.connected = connected;
      this.validated = validated;
      this.metered = metered;
      this.notRoaming = notRoaming;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NetworkState)) {
         return false;
      } else {
         NetworkState state = (NetworkState)other;
         // Equal only when all four flags match; the instanceof check above also makes null
         // unequal.
         return this.connected == state.connected && this.validated == state.validated && this.metered == state.metered && this.notRoaming == state.notRoaming;
      }
   }

   @Override
   public final int hashCode() {
      // Each flag adds its own power of sixteen, so every combination hashes to a unique value:
      // connected and metered give 1 + 256 = 257. The fields are public, so changing one alters
      // the hash of an instance already stored in a hashed collection.
      int c = this.connected ? 1 : 0;
      if (this.validated) {
         c += 16;
      }

      if (this.metered) {
         c += 256;
      }

      if (this.notRoaming) {
         c += 4096;
      }

      return c;
   }

   @Override
   public final String toString() {
      return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]", this.connected, this.validated, this.metered, this.notRoaming);
   }
}
