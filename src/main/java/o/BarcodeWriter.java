/*
 * Common contract for writers that turn text into a bit matrix for a given format, width, height
 * and hint map.
 */
package o;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public interface BarcodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int w, int h, Map<EncodeHintType, ?> hints) throws WriterException;
}
