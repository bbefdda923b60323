/*
 * Marks a Scope.Callback as a resolver without adding any methods.
 */
package o;

public interface Resolver extends Scope.Callback {
}
