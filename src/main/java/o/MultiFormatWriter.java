/*
 * Routes an encode request to the ZXing writer for the requested format and returns that writer's
 * matrix. A new writer is built on every call, and contents, size and hints pass straight through.
 * Checks of the contents and size, and any WriterException, therefore come from the chosen writer.
 */
package o;

import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.Ean8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public final class MultiFormatWriter implements BarcodeWriter {
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int w, int h, Map<EncodeHintType, ?> hints) throws WriterException {
        Writer writer;
        // Eleven formats are mapped. Any other value, such as UPC_E, throws
        // IllegalArgumentException before a writer is built, and a null format throws
        // NullPointerException at the switch.
        switch (format) {
            case QR_CODE:
                writer = new QRCodeWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case CODABAR:
                writer = new CodaBarWriter();
                break;
            case PDF_417:
                writer = new PDF417Writer();
                break;
            case AZTEC:
                // AZTEC goes to the library's own AztecWriter, not to the AztecWriter class in
                // this package.
                writer = new com.google.zxing.aztec.AztecWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        return writer.encode(contents, format, w, h, hints);
    }
}
