/*
 * Combines ValueProvider with Jackson's JsonValueInstantiator and declares no members of its own.
 */
package o;

import com.fasterxml.jackson.databind.annotation.JsonValueInstantiator;

public interface ModuleProvider<T> extends ValueProvider<T>, JsonValueInstantiator {
}
