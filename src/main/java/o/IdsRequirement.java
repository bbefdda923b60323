package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the ids required by the annotated type, with an optional default id.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface IdsRequirement {
    // -1 when no default id is given.
    int defaultId() default -1;

    // Must always be supplied; it has no default.
    int[] ids();
}
