/*
 * Mustache variable fetcher that calls one resolved no-argument method on the given object and
 * returns its result, ignoring the variable name.
 */
package common;

import com.samskivert.mustache.Mustache;

import java.lang.reflect.Method;

final class MethodGetter implements Mustache.VariableFetcher {
    private final Method method;

    MethodGetter(Method method) {
        this.method = method;
    }

    @Override
    public final Object get(Object obj, String str) throws Exception {
        return this.method.invoke(obj, new Object[0]);
    }
}
