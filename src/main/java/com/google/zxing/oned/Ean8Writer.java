/*
 * Turns an eight-digit string into the bar and space module row of an EAN-8 barcode. The matrix
 * overload rejects any format other than EAN_8 and hands the rest to UPCEANWriter, while the
 * string overload builds the 67-module row from guard and digit patterns.
 */
package com.google.zxing.oned;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public final class Ean8Writer extends UPCEANWriter {
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) {
        // A caller asking for any other format gets an IllegalArgumentException naming that format
        // instead of an EAN-8 image.
        if (barcodeFormat != BarcodeFormat.EAN_8) {
            StringBuilder sb = new StringBuilder();
            sb.append("Can only encode EAN_8, but got ");
            sb.append(barcodeFormat);
            throw new IllegalArgumentException(sb.toString());
        }
        return super.encode(contents, barcodeFormat, width, height, hints);
    }

    @Override
    public final boolean[] encode(String contents) {
        if (contents.length() == 8) {
            // 67 modules = 3 start guard + 4 × 7 left digits + 5 middle guard + 4 × 7 right digits
            // + 3 end guard.
            boolean[] result = new boolean[67];
            // appendPattern writes the pattern's runs at the offset, alternating colors from the
            // given start color, and returns how many modules it wrote, which advances pos.
            int pos = appendPattern(result, 0, UPCEANReader.START_END_PATTERN, true) + 0;
            for (int i = 0; i <= 3; i++) {
                // Left-half digits start with a space (false). A non-digit character makes
                // Integer.parseInt throw NumberFormatException.
                pos += appendPattern(result, pos, UPCEANReader.L_PATTERNS[Integer.parseInt(contents.substring(i, i + 1))], false);
            }
            pos += appendPattern(result, pos, UPCEANReader.MIDDLE_PATTERN, false);
            for (int i2 = 4; i2 <= 7; i2++) {
                // Starting the L patterns with a bar (true) gives their color-inverted form, which
                // is the right-half digit coding after the middle guard.
                pos += appendPattern(result, pos, UPCEANReader.L_PATTERNS[Integer.parseInt(contents.substring(i2, i2 + 1))], true);
            }
            appendPattern(result, pos, UPCEANReader.START_END_PATTERN, true);
            return result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Requested contents should be 8 digits long, but got ");
        sb.append(contents.length());
        throw new IllegalArgumentException(sb.toString());
    }
}
