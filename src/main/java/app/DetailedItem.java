/*
 * Item combining all the capability interfaces listed. Its Builder binds each parent builder to
 * DetailedItem.Builder, so chained setters keep the builder type until build.
 */
package app;

public interface DetailedItem extends Identified, ItemBase, Labeled, Described, Styled, Clickable, Toggleable {

    public interface Builder extends Identified.Builder<DetailedItem.Builder>, ItemBase.Builder<DetailedItem.Builder>, LabeledBuilder<DetailedItem.Builder>, Described.Builder<DetailedItem.Builder>, StyledBuilder<DetailedItem.Builder>, ClickableBuilder<DetailedItem.Builder>, Toggleable.Builder<DetailedItem.Builder> {
        DetailedItem build();
    }
}
