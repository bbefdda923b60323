/*
 * Bundles six contracts into one interface type, adding no members of its own.
 */
package common;

public interface AlternateCompositeContract extends PrimaryContract, OptionalContract,
                                                    CommonContract, AdditionalContract,
                                                    SecondaryContract, BaseContract {}
