/*
 * Fluent collector of string or number properties, finished by build or commit.
 */
package app;

public interface PropertyBuilder {
   PropertyBuilder put(String key, String value);

   PropertyBuilder put(String key, Number value);

   PropertyBundle build();

   void commit();
}
