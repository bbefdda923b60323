/*
 * Kebab-case property naming strategy carrying an atomic counter that this class itself never
 * updates.
 */
package o;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;

import java.util.concurrent.atomic.AtomicLong;

public class CountingKebabCaseStrategy extends PropertyNamingStrategies.KebabCaseStrategy {

  public final AtomicLong counter = new AtomicLong();

  CountingKebabCaseStrategy() {}
}
