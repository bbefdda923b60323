/*
 * Builds a new FirebaseClient on each get from the FirebaseApp and Context given at construction.
 */
package o;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class FirebaseClientProvider implements LazyProvider {
    private FirebaseApp firebaseApp;
    private Context context;

    @Override
    public final Object get() {
        FirebaseApp app = firebaseApp;
        Context mContext = context;
        // app.IconCompatParcelizer() supplies the string passed to the client; RequiredComponent
        // is resolved from the app's component lookup first and its result discarded.
        String dbUrl = app.IconCompatParcelizer();
        ((ComponentLookup) app.AudioAttributesCompatParcelizer).resolve(RequiredComponent.class);
        return new FirebaseClient(mContext, dbUrl);
    }

    public FirebaseClientProvider(FirebaseApp firebaseApp, Context context) {
        this.firebaseApp = firebaseApp;
        this.context = context;
    }
}
