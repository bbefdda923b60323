/*
 * Mutable holder for two strings and a Jackson PropertyGenerator, with no logic.
 */
package o;

import com.fasterxml.jackson.annotation.ObjectIdGenerators.PropertyGenerator;

public class TypeInfoProperties {
    public String primaryValue;
    public PropertyGenerator propertyGenerator;
    public String secondaryValue;
}
