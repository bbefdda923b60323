/*
 * Looks up a public method once by reflection, matching its name, argument types and return type,
 * and then calls it on views. The constructor runs findMethod against stored sample arguments and
 * throws NoSuchMethodException if nothing matches. invoke later calls that method on any view
 * whose class is compatible with the method's declaring class, passing fresh arguments.
 * toPrimitive lets boxed classes match primitive parameter and return types. Reflection failures
 * during invoke are logged and turned into a null result.
 */
package o;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodCaller {
    /**
     * Sample arguments whose runtime classes select the overload; invoke passes its own arguments
     * instead.
     */
    final Object[] args;
    final Method method;
    private final String methodName;
    private final Class<?> returnType;
    private final Class<?> declaringClass;

    public MethodCaller(Class<?> targetClass, String methodName, Object[] args, Class<?> returnType) throws NoSuchMethodException {
        this.methodName = methodName;
        this.args = args;
        this.returnType = returnType;
        this.method = findMethod(targetClass);
        Method method = this.method;
        if (method == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Method ");
            sb.append(targetClass.getName());
            sb.append(".");
            sb.append(methodName);
            sb.append(" doesn't exit");
            throw new NoSuchMethodException(sb.toString());
        }
        // Kept so that invoke can check the target view before calling.
        this.declaringClass = method.getDeclaringClass();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[Caller ");
        sb.append(this.methodName);
        sb.append("(");
        sb.append(this.args);
        sb.append(")]");
        return sb.toString();
    }

    public final Object invoke(View view, Object[] invokeArgs) {
        Class cls = view.getClass();
        // When the view's class is not the declaring class or a subclass of it, the method is not
        // called and null is returned, so a mismatched view is skipped rather than failing.
        if (declaringClass.isAssignableFrom(cls)) {
            try {
                return this.method.invoke(view, invokeArgs);
            } catch (IllegalAccessException e) {
                this.method.getName();
                DebugLog.log();
                return null;
            } catch (IllegalArgumentException e) {
                this.method.getName();
                DebugLog.log();
                return null;
            } catch (InvocationTargetException e) {
                this.method.getName();
                DebugLog.log();
                return null;
            }
        } else {
            return null;
        }
    }

    // Maps boxed types to their primitive counterparts so signatures can be compared.
    static Class<?> toPrimitive(Class<?> cls) {
        if (cls == Byte.class) {
            return Byte.TYPE;
        }
        if (cls == Short.class) {
            return Short.TYPE;
        }
        if (cls == Integer.class) {
            return Integer.TYPE;
        }
        if (cls == Long.class) {
            return Long.TYPE;
        }
        if (cls == Float.class) {
            return Float.TYPE;
        }
        if (cls == Double.class) {
            return Double.TYPE;
        }
        if (cls == Boolean.class) {
            return Boolean.TYPE;
        }
        return cls == Character.class ? Character.TYPE : cls;
    }

    private Method findMethod(Class<?> cls) {
        Method method;
        // Every element of args must be non-null, because its runtime class is read here.
        Class[] argTypes = new Class[this.args.length];
        int i = 0;
        while (true) {
            Object[] currentArgs = this.args;
            if (i >= currentArgs.length) {
                break;
            }
            argTypes[i] = currentArgs[i].getClass();
            i++;
        }
        // getMethods covers public methods only, inherited ones included, and the first match in
        // its order wins.
        Method[] methods = cls.getMethods();
        int length = methods.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                // Null tells the constructor that no method matched.
                method = null;
                break;
            }
            method = methods[i2];
            String name = method.getName();
            Class<?>[] parameterTypes = method.getParameterTypes();
            // Return and parameter checks compare types after unboxing, using isAssignableFrom.
            // This allows subclasses but not numeric widening: a Float argument matches a float
            // parameter, but an Integer argument does not match a long parameter, because
            // long.class is not assignable from int.class.
            if (name.equals(this.methodName) && parameterTypes.length == this.args.length && toPrimitive(this.returnType).isAssignableFrom(toPrimitive(method.getReturnType()))) {
                boolean matches = true;
                int i3 = 0;
                while (i3 < parameterTypes.length && matches) {
                    matches = toPrimitive(parameterTypes[i3]).isAssignableFrom(toPrimitive(argTypes[i3]));
                    i3++;
                }
                if (matches) {
                    break;
                }
            }
            i2++;
        }
        return method;
    }
}
