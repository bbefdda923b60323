package o;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up int constants of a class by field name. Non-zero results are cached per class.
 */
public final class FieldIntCache {
    private static Map<Class<?>, Map<String, Integer>> cache = new ConcurrentHashMap<>();

    /**
     * Generate a safe name for the specified path: all path segments joined with "_",
     * "-" replaced by "_", "+" replaced by "plus", in lower case.
     *
     * @param path Resource-path
     * @return Safe resource-name
     */
    private static String toSafeName(String path) {
        File file = new File(path);

        List<String> segments = new ArrayList<>();
        do {
            segments.add(file.getName());
            file = file.getParentFile();
        } while (file != null);

        StringBuffer sb = new StringBuffer();

        for (int i = segments.size() - 1; i >= 0; i--) {
            if (sb.length() > 0) {
                sb.append("_");
            }

            sb.append(segments.get(i));
        }

        return sb.toString().replace('-', '_').replace("+", "plus").toLowerCase(Locale.US);
    }

    /**
     * Generate the resource name for a joda-resource
     *
     * @param path Resource-path
     * @return Resource-name
     */
    public static String jodaName(String path) {
        String safeName = toSafeName(path);

        return "joda_" + safeName;
    }

    /**
     * Lookup an int constant
     *
     * @param klass    Class holding the constant
     * @param constant Field name of the constant
     * @return Value of the constant, or 0 if it can't be read
     */
    public static int getIntField(Class<?> klass, String constant) {
        Map<String, Integer> classCache;

        if (!cache.containsKey(klass)) {
            classCache = new ConcurrentHashMap<>();
            cache.put(klass, classCache);
        } else {
            classCache = cache.get(klass);
        }

        if (classCache.containsKey(constant)) {
            return classCache.get(constant);
        }

        int ret;

        try {
            Field field = klass.getField(constant);
            ret = field.getInt(null);

            if (ret != 0) {
                classCache.put(constant, ret);
            }
        } catch (Exception e) {
            ret = 0;
        }

        return ret;
    }
}
