/*
 * Divides a long by 1000 using a java.math RoundingMode. Truncating division gives a quotient, and
 * any nonzero remainder decides whether to keep it or to step one unit away from zero.
 */
package o;

import java.math.RoundingMode;
import java.util.Objects;

public final class LongRounding {
    // Divides the value by 1000, rounding the quotient according to the given mode.
    public static long divideAndRound(long value, RoundingMode roundingMode) {
        Objects.requireNonNull(roundingMode);
        // Division truncates toward zero, so -2500 gives quotient -2 and remainder -500.
        long quotient = value / 1000;
        long remainder = value - (1000 * quotient);
        if (remainder == 0) {
            return quotient;
        }
        // This gives -1 for negative values and 0 otherwise; OR-ing in 1 below turns it into the
        // -1 or +1 step away from zero.
        int sign = (int) ((value ^ 1000) >> 63);
        int mustRound = 1;
        sign |= 1;
        boolean roundUp;
        switch (roundingMode) {
            case UP:
                roundUp = true;
                break;
            case DOWN:
                roundUp = false;
                break;
            case CEILING:
                roundUp = sign > 0;
                break;
            case FLOOR:
                roundUp = sign < 0;
                break;
            case HALF_UP:
            case HALF_DOWN:
            case HALF_EVEN:
                long abs = Math.abs(remainder);
                // This leaves 2 times the absolute remainder minus 1000, which is positive past
                // halfway, negative before it and zero on a tie.
                abs -= Math.abs(1000L) - abs;
                if (abs != 0) {
                    roundUp = abs > 0;
                    break;
                } else {
                    int quotientOdd = 1;
                    int halfUp = roundingMode == RoundingMode.HALF_UP ? 1 : 0;
                    int halfEven = roundingMode == RoundingMode.HALF_EVEN ? 1 : 0;
                    if ((1 & quotient) == 0) {
                        quotientOdd = 0;
                    }
                    // On a tie HALF_UP steps away from zero and HALF_EVEN does so only for odd
                    // quotients, so 1500 gives 2 and 2500 also gives 2.
                    roundUp = ((quotientOdd & halfEven) | halfUp) != 0;
                    break;
                }
            case UNNECESSARY:
                // The remainder is never zero here, so this mode throws.
                if (remainder == 0) {
                    mustRound = 0;
                }
                if (mustRound != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                roundUp = false;
                break;
            default:
                throw new AssertionError();
        }
        return roundUp ? quotient + ((long) sign) : quotient;
    }
}
