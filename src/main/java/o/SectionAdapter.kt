package o

/** A list whose rows fall in titled sections, as SectionHeaderDecoration draws them. */
interface SectionAdapter : SectionTitleProvider {
    /** Whether the row at this position is the first of its section. */
    fun isSectionStart(position: Int): Boolean
}
