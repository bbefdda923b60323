package o

/** A row of a list, known by its id; a click hands it to an ItemCallback. */
abstract class ListItem(open val id: String)
