/*
 * Adds no members of its own, so its behaviour comes from ItemStateBase.
 */
package o;

public final class CurrentItemState extends ItemStateBase {
}
