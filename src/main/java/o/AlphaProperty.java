package o;

public interface AlphaProperty extends BaseProperty {

    interface Builder<T> extends BaseProperty.Builder<T> {

        /**
         * Returns T so builder calls can be chained.
         */
        T setDefaultAlpha(float alpha);
    }

    float getDefaultAlpha();

    float getMaxAlpha();

    float getMinAlpha();
}
