package o;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigIntegerUtil {

  static {
    // hexadecimal digits of sqrt(2); the value is not stored
    new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
  }

  /**
   * Scale 0 gives an integer result; e.g. 7/2 is 4 with HALF_UP, 3 with DOWN. A zero b throws
   * ArithmeticException.
   */
  public static BigInteger divideRounded(BigInteger a, BigInteger b, RoundingMode r) {
    return new BigDecimal(a).divide(new BigDecimal(b), 0, r).toBigIntegerExact();
  }
}
