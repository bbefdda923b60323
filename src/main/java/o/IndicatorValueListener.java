/*
 * Forwards each value chosen on a ValueSelector to a ValueIndicator. The indicator shows the same
 * value unchanged.
 */
package o;

public final class IndicatorValueListener implements ValueSelector.OnValueSetListener {

    private ValueIndicator indicator;

    @Override // o.ValueSelector.OnValueSetListener
    public final void onValueSet(ValueSelector selector, int value) {
        this.indicator.setValue(value);
    }

    public IndicatorValueListener(ValueIndicator indicator) {
        this.indicator = indicator;
    }
}
