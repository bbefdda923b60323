package o

/**
 * Equality, hashing and printing are written by hand so the packed Long and Int fields go through
 * their helper classes rather than raw value checks.
 */
data class DrawerValue(
    val id: Long,
    val uptime: Long,
    val positionOnScreen: Long,
    val position: Long,
    val down: Boolean,
    val type: Int,
    val issuesEnterExit: Boolean,
    val historical: List<getAllowEnterTransitionOverlap.RemoteActionCompatParcelizer.read>,
    val scrollDelta: Long
) {

    // Packed values are compared, hashed and printed through their helper classes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawerValue) return false
        if (id != other.id) return false
        if (uptime != other.uptime) return false
        if (!`TextFieldKeyInputKt$textFieldKeyInput$2$1`.read(positionOnScreen, other.positionOnScreen)) return false
        if (!`TextFieldKeyInputKt$textFieldKeyInput$2$1`.read(position, other.position)) return false
        if (down != other.down) return false
        if (!`FloatingActionButtonKt$FloatingActionButton$2$1`.RemoteActionCompatParcelizer(type, other.type)) return false
        if (issuesEnterExit != other.issuesEnterExit) return false
        // List equality is element by element and order-sensitive, so the same samples in another
        // order make the two values unequal.
        if (historical != other.historical) return false
        if (!`TextFieldKeyInputKt$textFieldKeyInput$2$1`.read(scrollDelta, other.scrollDelta)) return false
        return true
    }

    /**
     * Every field that equals compares is mixed in here, so two equal values always hash alike; a
     * field added to one must be added to the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + uptime.hashCode()
        result = result * 31 + `TextFieldKeyInputKt$textFieldKeyInput$2$1`.`MediaBrowserCompat$ItemReceiver`(positionOnScreen)
        result = result * 31 + `TextFieldKeyInputKt$textFieldKeyInput$2$1`.`MediaBrowserCompat$ItemReceiver`(position)
        // Each flag adds 1 or 0 before the next field is multiplied by 31.
        result = result * 31 + (if (down) 1 else 0)
        result = result * 31 + `FloatingActionButtonKt$FloatingActionButton$2$1`.RemoteActionCompatParcelizer(type)
        result = result * 31 + (if (issuesEnterExit) 1 else 0)
        result = result * 31 + historical.hashCode()
        result = result * 31 + `TextFieldKeyInputKt$textFieldKeyInput$2$1`.`MediaBrowserCompat$ItemReceiver`(scrollDelta)
        return result
    }

    override fun toString(): String =
        "PointerInputEventData(id=${`DrawerKt$rememberDrawerState$1`.read(id)}" +
            ", uptime=$uptime" +
            ", positionOnScreen=${`TextFieldKeyInputKt$textFieldKeyInput$2$1`.MediaMetadataCompat(positionOnScreen)}" +
            ", position=${`TextFieldKeyInputKt$textFieldKeyInput$2$1`.MediaMetadataCompat(position)}" +
            ", down=$down" +
            ", type=${`FloatingActionButtonKt$FloatingActionButton$2$1`.IconCompatParcelizer(type)}" +
            ", issuesEnterExit=$issuesEnterExit" +
            ", historical=$historical" +
            ", scrollDelta=${`TextFieldKeyInputKt$textFieldKeyInput$2$1`.MediaMetadataCompat(scrollDelta)}" +
            ")"
}
