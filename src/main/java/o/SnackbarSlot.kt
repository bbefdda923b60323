package o

/** The slot that [TabSlots] fills. */
interface SnackbarSlot
