/*
 * A PDF action of type IMPORT_DATA whose only content is the child actions handed to Action.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class ImportDataAction extends Action {
  /**
   @param children Child actions of this action.
   */
  public ImportDataAction(List<Action> children) {
    super(children);
  }

  @Override
  public ActionType getType() {
    return ActionType.IMPORT_DATA;
  }
}
