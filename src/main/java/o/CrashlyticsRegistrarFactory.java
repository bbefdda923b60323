/*
 * Component factory whose create passes the given container straight to a static
 * CrashlyticsRegistrar method and returns whatever that method builds.
 */
package o;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class CrashlyticsRegistrarFactory implements ComponentFactory {
    private CrashlyticsRegistrar registrar;

    public CrashlyticsRegistrarFactory(CrashlyticsRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object create(AnimatedRectDrawable componentContainer) {
        return CrashlyticsRegistrar.RemoteActionCompatParcelizer(componentContainer);
    }
}
