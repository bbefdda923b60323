/*
 * Item with base and label parts; its Builder's chained setters return SimpleItem.Builder.
 */
package app;

public interface SimpleItem extends ItemBase, Labeled {

    public static interface Builder extends ItemBase.Builder<SimpleItem.Builder>, LabeledBuilder<SimpleItem.Builder> {
        SimpleItem build();
    }
}
