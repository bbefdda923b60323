/*
 * Callback that receives a PDF annotation Action and returns a boolean.
 */
package core;

import com.pspdfkit.annotations.actions.Action;

public interface ExecuteActionListener {
    boolean onExecuteAction(Action action);
}
