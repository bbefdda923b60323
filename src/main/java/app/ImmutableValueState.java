package app;

public abstract class ImmutableValueState implements ValueState {
    /**
     * Only the four float values are passed on, so no reference to bounds is kept.
     */
    public static ValueState from(ValueState bounds) {
        return new FixedValueState(bounds.getValue(), bounds.getMaxValue(), bounds.getMinValue(), bounds.getNormalizedValue());
    }

    @Override
    public abstract float getMaxValue();

    @Override
    public abstract float getValue();

    @Override
    public abstract float getNormalizedValue();

    @Override
    public abstract float getMinValue();
}
