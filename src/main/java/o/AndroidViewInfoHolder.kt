package o

abstract class AndroidViewInfoHolder {
    /**
     * Stays null when built with the no-argument constructor.
     */
    private var infoCallback: ((AndroidViewScope.Info) -> Unit)? = null

    constructor()

    constructor(infoCallback: (AndroidViewScope.Info) -> Unit) {
        this.infoCallback = infoCallback
    }
}
