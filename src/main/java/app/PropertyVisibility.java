package app;

/** How visible a described property is (see {@link PropertyDescription}). */
public enum PropertyVisibility {
}
