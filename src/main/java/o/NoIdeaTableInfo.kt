/*
 * Singleton TableInfo for the table named noIdea, built with an empty sequence.
 */
package o

import kotlin.sequences.emptySequence

object NoIdeaTableInfo : TableInfo(
    "noIdea",
    emptySequence()
)
