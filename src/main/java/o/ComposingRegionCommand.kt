package o

class ComposingRegionCommand(
    private val start: Int,
    private val end: Int
) : RecompositionTask {
    override fun applyTo(applier: ChangeApplier) {
        if (applier.compositionStart != -1) {
            applier.compositionStart = -1
            applier.compositionEnd = -1
        }
        val textFieldStart = start.coerceIn(0, applier.buffer.length())
        val textFieldEnd = end.coerceIn(0, applier.buffer.length())
        if (textFieldStart == textFieldEnd) return
        if (textFieldStart < textFieldEnd) {
            applier.setComposition(textFieldStart, textFieldEnd)
        } else {
            applier.setComposition(textFieldEnd, textFieldStart)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposingRegionCommand) return false
        if (start != other.start ||
            end != other.end
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String {
        return "SetComposingRegionCommand(start=$start, end=$end)"
    }
}
