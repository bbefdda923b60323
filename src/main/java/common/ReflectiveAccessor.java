/*
 * Extends JMustache's BasicCollector so templates can iterate over arrays and resolve variables by
 * reflection. Both iteration and variable lookup defer to the base collector first. Iteration then
 * falls back to wrapping arrays in ArrayAsList. Lookup then tries a getter-style method, wrapped
 * as a MethodGetter, and after that a declared field, wrapped as a FieldGetter. Both searches
 * climb the superclass chain and stop before Object. The fetcher cache that the engine asks for is
 * a ConcurrentHashMap.
 */
package common;

import com.samskivert.mustache.BasicCollector;
import com.samskivert.mustache.Mustache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectiveAccessor extends BasicCollector {
    @Override
    public final Iterator<?> toIterator(Object obj) {
        // A null result from both the base collector and the array check means the value is not
        // treated as iterable.
        Iterator<?> iterator = super.toIterator(obj);
        if (iterator != null) {
            return iterator;
        }
        if (obj.getClass().isArray()) {
            return new ArrayAsList(obj).iterator();
        }
        return null;
    }

    @Override
    public final Mustache.VariableFetcher createFetcher(Object obj, String str) {
        // Fetchers from the base collector take priority, and reflection is only consulted when it
        // returns null.
        Mustache.VariableFetcher getter = super.createFetcher(obj, str);
        if (getter != null) {
            return getter;
        }
        Class cls = obj.getClass();
        // Methods are tried before fields, so for the name "title", a title() or getTitle() method
        // is used ahead of a field named title.
        Method findMethod = findMethod(cls, str);
        if (findMethod != null) {
            return new MethodGetter(findMethod);
        }
        Field findField = findField(cls, str);
        if (findField != null) {
            return new FieldGetter(findField);
        }
        return null;
    }

    @Override
    public final <K, V> Map<K, V> createFetcherCache() {
        // A thread-safe map backs the engine's fetcher cache.
        return new ConcurrentHashMap();
    }

    // Looks for a non-void method named str or "get" + Str, walking up the superclasses.
    private Method findMethod(Class<?> cls, String str) {
        // At each class level the exact name is tried first, then the get-prefixed name. Only
        // zero-parameter methods can match because no parameter types are passed, and
        // setAccessible lets private methods be used.
        while (true) {
            try {
                Method declaredMethod = cls.getDeclaredMethod(str);
                if (!declaredMethod.getReturnType().equals(Void.TYPE)) {
                    if (!declaredMethod.isAccessible()) {
                        declaredMethod.setAccessible(true);
                    }
                    return declaredMethod;
                }
                // Throwing sends a void match down the same fallback path as a missing method.
                throw new Exception();
            } catch (Exception unused) {
                try {
                    // Only the first character is capitalized, so "userName" becomes
                    // "getUserName". An empty name makes charAt throw, which is caught and moves
                    // the search to the superclass.
                    Method getterMethod = cls.getDeclaredMethod("get" + Character.toUpperCase(str.charAt(0)) + str.substring(1));
                    if (!getterMethod.getReturnType().equals(Void.TYPE)) {
                        if (!getterMethod.isAccessible()) {
                            getterMethod.setAccessible(true);
                        }
                        return getterMethod;
                    }
                    throw new Exception();
                } catch (Exception ignored) {
                    Class superclass = cls.getSuperclass();
                    // The walk ends when the next superclass would be Object or none exists, and
                    // interfaces are never searched.
                    if (superclass != Object.class && superclass != null) {
                        cls = cls.getSuperclass();
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Walks the same superclass chain as findMethod and returns the first declared field with this
     * exact name, at any visibility, made accessible for FieldGetter.
     */
    private Field findField(Class<?> cls, String str) {
        while (true) {
            try {
                Field declaredField = cls.getDeclaredField(str);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (Exception unused) {
                Class superclass = cls.getSuperclass();
                if (superclass == Object.class || superclass == null) {
                    return null;
                }
                cls = cls.getSuperclass();
            }
        }
    }
}
