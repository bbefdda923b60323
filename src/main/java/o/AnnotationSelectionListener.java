/*
 * Empty interface with no methods, so any class may implement it.
 */
package o;

public interface AnnotationSelectionListener {
}
