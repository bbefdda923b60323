// Stand-in for the PDF SDK's com.pspdfkit.listeners.DocumentActionListener (the SDK is served by no registry):
// asked before an action runs; returning true means the listener handled it.
package com.pspdfkit.listeners;

import com.pspdfkit.annotations.actions.Action;

public interface DocumentActionListener {
    boolean onExecuteAction(Action action);
}
