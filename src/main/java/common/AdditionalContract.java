package common;

/** One of the contracts that CompositeContract and AlternateCompositeContract combine; it declares no members. */
public interface AdditionalContract {
}
