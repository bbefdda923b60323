/*
 * An iterable of map entries whose keys and values are both strings.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public interface StringEntries extends Iterable<Map.Entry<String, String>> {
    @Override
    Iterator<Map.Entry<String, String>> iterator();
}
