/*
 * Launch-type action that carries a path and passes its sub-actions to the Action superclass.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public final class LaunchAction extends Action {
   public final String path;

   public LaunchAction(String path, List<Action> subActions) {
      super(subActions);
      this.path = path;
   }

   @Override
   public final ActionType getType() {
      return ActionType.LAUNCH;
   }

   /**
    * Only path is compared, through Objects.equals. Two LaunchActions with equal or both-null
    * paths are equal even when their sub-actions differ, and hashCode matches that.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LaunchAction)) {
         return false;
      } else {
         LaunchAction action = (LaunchAction)other;
         return Objects.equals(this.path, action.path);
      }
   }

   public final int hashCode() {
      return Objects.hash(this.path);
   }

   public final String toString() {
      // Unlike UriAction, a space follows the closing brace.
      return v.a("LaunchAction{path='").append(this.path).append('\'').append("} ").toString();
   }
}
