package o

class ResponderRegistrar(
    private val responder: ResponderOwner.Responder
) : (AndroidViewScope.Info) -> Unit {
    override fun invoke(info: AndroidViewScope.Info) {
        // Adds the responder to the info's properties as an element named "responder".
        info.properties.elements.add(
            FocusEventListener("responder", responder)
        )
    }
}
