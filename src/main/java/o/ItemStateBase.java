package o;

/** Base of the item states, such as {@link CurrentItemState}; it holds nothing of its own. */
public abstract class ItemStateBase {
}
