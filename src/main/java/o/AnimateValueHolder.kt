package o

object AnimateValueHolder {
    /**
     * Built once, on first access; instance() always returns this same holder.
     */
    private val holder: DefaultValueHolder<EditCommandFactory.State> = FillHeightModifier(
        MeasurePolicyHolder.shared,
        ProviderLambda
    )

    fun instance(): DefaultValueHolder<EditCommandFactory.State> = holder
}
