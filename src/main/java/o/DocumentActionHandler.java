package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionSender;
import com.pspdfkit.listeners.DocumentActionListener;

/**
 * Handle actions
 */
public interface DocumentActionHandler {

    /**
     * Registers a {@link DocumentActionListener}.
     */
    void addDocumentActionListener(DocumentActionListener listener);


    /**
     * Deregisters a {@link DocumentActionListener}.
     */
    void removeDocumentActionListener(DocumentActionListener listener);

    /**
     * Executes the action.
     *
     * @param actionToExecute The action instance that should be executed.
     */
    void executeAction(Action actionToExecute);

    /**
     * Executes the action on the given point.
     *
     * @param actionToExecute The action instance that should be executed.
     */
    void executeAction(Action actionToExecute, ActionSender pointF);
}
