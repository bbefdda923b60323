/*
 * Observer whose every change, with any Boolean value including null, makes the component manager
 * run its show-app scripts; the value itself is never read.
 */
package o;

import androidx.lifecycle.Observer;

import com.prirero.android.di.ComponentManager;

public final class ComponentManagerObserver implements Observer<Boolean> {

    private ComponentManager componentManager;

    public ComponentManagerObserver(ComponentManager componentManager) {
        this.componentManager = componentManager;
    }

    @Override
    public final void onChanged(Boolean t) {
        ComponentManager.executeOnShowAppScripts(componentManager);
    }
}
