// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.ActionResolver (the SDK is served by no registry):
// runs PDF actions and tells the registered listeners.
package com.pspdfkit.annotations.actions;

import com.pspdfkit.listeners.DocumentActionListener;

public interface ActionResolver {
    void addDocumentActionListener(DocumentActionListener listener);

    void removeDocumentActionListener(DocumentActionListener listener);

    void executeAction(Action action);

    void executeAction(Action action, ActionSender sender);
}
