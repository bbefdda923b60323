// Stand-in for the PDF SDK's com.pspdfkit.undo.UndoManager (the SDK is served by no registry):
// the stand-in records no edits, so its history stays empty and there is nothing to undo or redo.
package com.pspdfkit.undo;

import java.util.ArrayList;
import java.util.List;

public class UndoManager {
    public interface OnUndoHistoryChangeListener {
        void onUndoHistoryChanged(UndoManager undoManager);
    }

    private final List<OnUndoHistoryChangeListener> listeners = new ArrayList<>();

    public void addOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener) {
        listeners.remove(listener);
    }

    public boolean canUndo() {
        return false;
    }

    public boolean canRedo() {
        return false;
    }

    public void undo() {
        throw new IllegalStateException("Nothing to undo");
    }

    public void redo() {
        throw new IllegalStateException("Nothing to redo");
    }
}
