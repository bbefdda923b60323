/*
 * Joins five contracts into one type and declares no members itself.
 */
package common;

public interface CompositeContract extends PrimaryContract, BaseContract,
                                           CommonContract, AuxiliaryContract,
                                           SupplementaryContract {
}
