/*
 * Encodes a string as an Aztec symbol and scales it into a bit matrix of at least the requested
 * size. Hints choose the charset (ISO-8859-1 by default), the error-correction percentage (33 by
 * default) and the layer count (0 by default), and all three go to Encoder. The resulting code is
 * then enlarged by one whole factor and centered with equal padding.
 */
package o;

import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecWriter implements BarcodeWriter {
    private static final Charset DEFAULT_CHARSET = Charset.forName("ISO-8859-1");

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        Charset charset;
        BitMatrix code;
        BitMatrix matrix;
        Number layers = null;
        Number eccPercent;
        // Hint values must be a String and Numbers, or the casts throw ClassCastException; with
        // null hints all three settings use their defaults.
        String str = hints == null ? null : (String) hints.get(EncodeHintType.CHARACTER_SET);
        if (hints == null) {
            eccPercent = null;
        } else {
            eccPercent = (Number) hints.get(EncodeHintType.ERROR_CORRECTION);
        }
        if (hints != null) {
            layers = (Number) hints.get(EncodeHintType.AZTEC_LAYERS);
        }
        if (str == null) {
            charset = DEFAULT_CHARSET;
        } else {
            charset = Charset.forName(str);
        }
        if (eccPercent == null) {
            eccPercent = 33;
        }
        if (layers == null) {
            layers = 0;
        }
        if (format == BarcodeFormat.AZTEC) {
            // Contents become bytes in the chosen charset before encoding, so characters the
            // charset cannot map are not kept.
            code = Encoder.encode(contents.getBytes(charset), eccPercent.intValue(), layers.intValue()).getMatrix();
            if (code == null) {
                throw new IllegalStateException();
            }
            // Scale the code by a whole factor and center it in the requested size
            int inputWidth = code.getWidth();
            int inputHeight = code.getHeight();
            // The output is never smaller than the code. For example, a 23x23 code in a 100x60
            // request gets factor min(4, 2) = 2, left padding (100 - 46) / 2 = 27 and top padding
            // (60 - 46) / 2 = 7.
            int max = Math.max(width, inputWidth);
            int max2 = Math.max(height, inputHeight);
            int min = Math.min(max / inputWidth, max2 / inputHeight);
            int leftPadding = (max - (inputWidth * min)) / 2;
            int topPadding = (max2 - (inputHeight * min)) / 2;
            matrix = new BitMatrix(max, max2);
            int i = 0;
            int i2 = topPadding;
            // Each dark module becomes a square of the scale factor's size at its scaled spot; i3
            // holds the current row's top edge and moves down by the factor after each row.
            while (true) {
                int i3 = i2;
                if (i >= inputHeight) {
                    break;
                }
                int i4 = leftPadding;
                for (int i5 = 0; i5 < inputWidth; i5++) {
                    if (code.get(i5, i)) {
                        matrix.setRegion(i4, i3, min, min);
                    }
                    i4 += min;
                }
                i3 += min;
                i++;
                i2 = i3;
            }
            return matrix;
        }
        // Any format other than AZTEC is rejected here, after the hints have been read.
        throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(format)));
    }
}
