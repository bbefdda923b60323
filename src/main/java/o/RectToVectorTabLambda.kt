package o

class RectToVectorTabLambda(
    private val first: Float,
    private val second: Float
) : Function1<AndroidViewScope.InspectorInfo, Unit> {
    /**
     * Records x then y as boxed inspector properties.
     */
    override fun invoke(scope: AndroidViewScope.InspectorInfo) {
        scope.properties.elements.add(FocusEventListener("x", DimensionValue.box(this.first)))
        scope.properties.elements.add(FocusEventListener("y", DimensionValue.box(this.second)))
    }
}
