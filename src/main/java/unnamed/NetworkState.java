/*
 * Immutable value of four connectivity flags, with field-by-field equality, a matching hash, and a
 * readable string form.
 */
package unnamed;

public final class NetworkState {
   public final boolean connected;
   public final boolean metered;
   public final boolean notRoaming;
   public final boolean validated;

   /**
    * The parameter order differs from the field order: validated comes second and metered third,
    * so positional callers must follow this signature.
    */
   public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
      this.connected = connected;
      this.validated = validated;
      this.metered = metered;
      this.notRoaming = notRoaming;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NetworkState)) {
         return false;
      } else {
         NetworkState state = (NetworkState)other;
         if (this.connected != state.connected) {
            return false;
         } else if (this.validated != state.validated) {
            return false;
         } else if (this.metered != state.metered) {
            return false;
         } else {
            return this.notRoaming == state.notRoaming;
         }
      }
   }

   public int hashCode() {
      // Folds the four flags with multiplier 31 in the same order equals compares them, so equal
      // states always hash alike; Boolean.hashCode yields 1231 for true and 1237 for false.
      return ((Boolean.hashCode(this.connected) * 31 + Boolean.hashCode(this.validated)) * 31 + Boolean.hashCode(this.metered)) * 31 + Boolean.hashCode(this.notRoaming);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("NetworkState(isConnected=");
      builder.append(this.connected);
      builder.append(", isValidated=");
      builder.append(this.validated);
      builder.append(", isMetered=");
      builder.append(this.metered);
      builder.append(", isNotRoaming=");
      builder.append(this.notRoaming);
      builder.append(')');
      return builder.toString();
   }
}
