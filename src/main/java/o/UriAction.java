/*
 * URI-type action that carries a uri string, with or without sub-actions passed to the Action
 * superclass.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class UriAction extends Action {
   public final String uri;

   /**
    * This constructor does not pass a sub-action list and relies on Action's no-argument
    * constructor.
    */
   public UriAction(String uri) {
      this.uri = uri;
   }

   public UriAction(String uri, List<Action> subActions) {
      super(subActions);
      this.uri = uri;
   }

   @Override
   public final ActionType getType() {
      return ActionType.URI;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UriAction)) {
         return false;
      } else {
         UriAction action = (UriAction)other;
         String ownUri = this.uri;
         String otherUri = action.uri;
         boolean result;
         // The comparison handles null: two null uris are equal, a null and a non-null uri are
         // not, and sub-actions are never compared.
         if (ownUri != null) {
            result = ownUri.equals(otherUri);
         } else if (otherUri != null) {
            result = false;
         } else {
            result = true;
         }

         return result;
      }
   }

   public final int hashCode() {
      String ownUri = this.uri;
      int hash;
      // A null uri hashes to 0, which keeps hashCode consistent with equals treating two nulls as
      // equal.
      if (ownUri != null) {
         hash = ownUri.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   public final String toString() {
      // Unlike LaunchAction, the closing brace has no trailing space.
      return v.a("UriAction{uri='").append(this.uri).append('\'').append('}').toString();
   }
}
