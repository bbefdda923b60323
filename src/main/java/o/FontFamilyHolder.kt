package o

/** Something that names a font family; [LabeledValue] is one. */
open class FontFamilyHolder
