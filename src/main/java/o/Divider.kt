package o

/** A divider between blocks, with its margin; [DividerConfig] gives its colour and thickness. */
abstract class Divider {
    abstract var margin: Margin
}
