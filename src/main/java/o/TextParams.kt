package o

/** The flags of a text field that its option lambdas set. */
interface TextParams {
    fun setFlag(flag: Boolean)

    fun setVisible(visible: Boolean)
}
