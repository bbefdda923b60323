/*
 * Interface that adds no members to Scope, only a separate type.
 */
package o;

public abstract interface Scoped extends Scope {
}
