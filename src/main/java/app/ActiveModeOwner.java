package app;

import o.ActiveModeHandler;

/** Owns the controller of the special mode that is active, or null while none is. */
public class ActiveModeOwner {
    public ActiveModeHandler activeModeController;
}
