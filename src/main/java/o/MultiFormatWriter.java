package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public final class MultiFormatWriter implements BarcodeWriter {
    @Override
    public final ModuleMatrix encode(String contents, BarcodeFormat format, int w, int h, Map<EncodeHintType, ?> hints) throws WriterException {
        BarcodeWriter writer;
        switch (format) {
            case QR_CODE:
                writer = new QrCodeWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case UPC_A:
                writer = new UpcAWriter();
                break;
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case EAN_13:
                writer = new Ean13Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case ITF:
                writer = new ItfWriter();
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case PDF_417:
                writer = new Pdf417Writer();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        return writer.encode(contents, format, w, h, hints);
    }
}
