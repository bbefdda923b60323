/*
 * Finds and caches transport backends declared in the app manifest. BackendMetadataReader reads
 * the meta-data of the TransportBackendDiscovery service once and maps each backend name to a
 * factory class name; on request it creates that factory by reflection. get consults the reader
 * only when the name is not already cached. It builds the backend with a CreationContext made from
 * the injected context, both clocks and the name, and stores it under the registry's lock.
 */
package app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class ManifestBackendRegistry implements BackendRegistry {
    /**
     * Holds only successful lookups; a name with no factory is never stored, so each later get for
     * it asks the reader again.
     */
    private final Map<String, TransportBackend> cache = new HashMap();
    private final BackendMetadataReader metadataReader;
    private final CreationContexts.Factory dependencies;

    static final class BackendMetadataReader {
        /**
         * Null until the first lookup fills it, and never reloaded after that, even when that
         * first load found no metadata and left it empty.
         */
        private Map<String, String> backendNames = null;
        private final Context context;

        BackendMetadataReader(Context context) {
            this.context = context;
        }

        private static Bundle getMetadata(Context context) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    return null;
                }
                // Flag 128 is PackageManager.GET_META_DATA, without which the returned info
                // carries no metaData bundle.
                PackageItemInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                if (serviceInfo == null) {
                    return null;
                }
                return serviceInfo.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        final BackendFactory getBackendFactory(String name) {
            // Parsing is deferred to the first call; this method has no lock of its own and is
            // reached through the synchronized get.
            if (this.backendNames == null) {
                Bundle metadata = getMetadata(this.context);
                if (metadata == null) {
                    this.backendNames = Collections.emptyMap();
                } else {
                    this.backendNames = new HashMap();
                    for (String key : metadata.keySet()) {
                        Object value = metadata.get(key);
                        // Only string values under keys with the backend: prefix count. The key
                        // minus its 8-character prefix is the factory class, and the value is a
                        // comma-separated list of names. For example, backend:pkg.Factory with
                        // value "a, b," maps a and b to pkg.Factory, and the trailing empty part
                        // is dropped by the isEmpty check. A name listed under two keys keeps
                        // whichever key is visited last.
                        if ((value instanceof String) && key.startsWith("backend:")) {
                            for (String part : ((String) value).split(",", -1)) {
                                String backendName = part.trim();
                                if (!backendName.isEmpty()) {
                                    this.backendNames.put(backendName, key.substring(8));
                                }
                            }
                        }
                    }
                }
            }
            String className = this.backendNames.get(name);
            if (className == null) {
                return null;
            }
            // A new factory is made on every call through the no-argument constructor. A missing
            // class, a missing constructor or a constructor that throws each yields null here.
            try {
                Class<?> cls = Class.forName(className);
                return (BackendFactory) cls.asSubclass(BackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                return null;
            }
        }
    }

    private ManifestBackendRegistry(BackendMetadataReader metadataReader, CreationContexts.Factory dependencies) {
        this.metadataReader = metadataReader;
        this.dependencies = dependencies;
    }

    @Inject
    ManifestBackendRegistry(Context context, CreationContexts.Factory dependencies) {
        this(new BackendMetadataReader(context), dependencies);
    }

    @Override
    public final TransportBackend get(String name) {
        TransportBackend backend;
        // The check, the creation and the store all run under one lock, so two threads asking for
        // the same name cannot build two backends.
        synchronized (this) {
            if (!this.cache.containsKey(name)) {
                BackendMetadataReader reader = this.metadataReader;
                BackendFactory factory = reader.getBackendFactory(name);
                if (factory == null) {
                    // Returning before caching means a name with no factory is looked up again on
                    // the next call.
                    return null;
                }
                CreationContexts.Factory contexts = this.dependencies;
                backend = factory.create(CreationContext.create(contexts.context, contexts.wallClock, contexts.monotonicClock, name));
                this.cache.put(name, backend);
            } else {
                backend = this.cache.get(name);
            }
        }
        return backend;
    }
}
