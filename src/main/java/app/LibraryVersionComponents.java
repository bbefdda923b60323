/*
 * Builds component specifications that provide a LibraryVersionInfo for a named library. create
 * wraps a version string that is already known in a ready-made factory. fromContext instead
 * declares a dependency on a class whose name is rebuilt at runtime from encodedBytes. It computes
 * the version only when the container builds the component, by passing the instance resolved for
 * that class to a VersionExtractor. Exceptions from class lookup and extraction leave through
 * sneakyThrow without being declared.
 */
package app;

import android.content.Context;

import com.datadog.android.core.internal.net.DataOkHttpUploaderV2;

import java.util.Objects;

public final class LibraryVersionComponents {
    private static byte[] encodedBytes = {83, 107, 11, 3, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
    public static final int FIXED_VALUE;

    static {
        FIXED_VALUE = 112;
    }

    public static ComponentSpec<?> create(String name, String version) {
        LibraryVersionInfo info = LibraryVersionInfo.create(name, version);
        ComponentSpec.Builder builder = new ComponentSpec.Builder<>(LibraryVersionInfo.class, new Class[0], (byte) 0);
        builder.type = 1;
        DataOkHttpUploaderV2.IconCompatParcelizer factory = new DataOkHttpUploaderV2.IconCompatParcelizer(info);
        // This check cannot fail, because the factory was constructed on the line above.
        Objects.requireNonNull(factory, "Null factory");
        builder.factory = (InstanceFactory) factory;
        return builder.build();
    }

    public static ComponentSpec<?> fromContext(String name, final VersionExtractor<Context> extractor) {
        try {
            ComponentSpec.Builder builder = new ComponentSpec.Builder<>(LibraryVersionInfo.class, new Class[0], (byte) 0);
            builder.type = 1;
            Object[] decoded = new Object[1];
            decode(decoded);
            // The same class name is rebuilt again inside the factory, so the declared dependency
            // and the instance fetched later refer to one class.
            Class dependencyClass = Class.forName((String) decoded[0]);
            ComponentSpec.Builder withDependency = builder.add(new ComponentDependency(dependencyClass, 1, 0));
            // The factory runs only when the container builds the component, so the extractor sees
            // the dependency at that point and not at registration.
            InstanceFactory factory = container -> {
                try {
                    Object[] decodedName = new Object[1];
                    decode(decodedName);
                    return LibraryVersionInfo.create(name,
                            extractor.extract(container.get(Class.forName((String) decodedName[0]))));
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            };
            Objects.requireNonNull(factory, "Null factory");
            withDependency.factory = (InstanceFactory) factory;
            return withDependency.build();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rebuilds the obfuscated string held in encodedBytes and stores it in result[0].
    private static void decode(Object[] result) {
        byte[] data = LibraryVersionComponents.encodedBytes;
        // The output is 23 bytes. The first is the seed 97, and each later byte is the previous
        // value minus a step minus 8, with steps read from encodedBytes starting at index 4.
        byte[] chars = new byte[23];
        int value = 97;
        int index = 4;
        decoding: {
            byte step;
            int position;
            if (data == null) {
                step = 22;
                position = 0;
            } else {
                int current = 0;
                chars[current] = (byte) value;
                position = current + 1;
                if (current == 22) {
                    break decoding;
                }
                step = data[index];
            }
            while (true) {
                index++;
                value = value - step - 8;
                int current = position;
                chars[current] = (byte) value;
                position = current + 1;
                if (current == 22) {
                    break;
                }
                step = data[index];
            }
        }
        // The two-argument String constructor uses 0 as the high byte of every char, so each byte
        // supplies only the low 8 bits of its char.
        result[0] = new String(chars, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable pass through methods that declare no throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(t), so the
        // compiler sees that the path ends.
        throw (T) thrown;
    }

    public interface VersionExtractor<T> {
        String extract(T value);
    }
}
