package o;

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
    void executeAction(PdfAction actionToExecute);

    /**
     * Executes the action on the given point.
     *
     * @param actionToExecute The action instance that should be executed.
     */
    void executeAction(PdfAction actionToExecute, ActionPoint pointF);
}
