package o

/** A ripple's fade-out, handed to the fade-out callbacks. */
class RippleFadeOut
