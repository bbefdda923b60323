/*
 * Holds the mutable state that encoders share while turning a message into codewords: the checked
 * message, the output buffer, the read position, a requested next encoding and the chosen symbol
 * size. The constructor accepts only characters that ISO-8859-1 can represent and stores each as
 * the char of its unsigned byte. updateSize moves to a bigger symbol only when the codeword count
 * outgrows the current one.
 */
package o;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;

public final class EncoderContext
{
    public final String message;
    public SymbolShapeHint shape;
    public final StringBuilder codewords;
    public int trailingCount;
    public int position;
    public int newEncoding;
    public SymbolInfo sizeInfo;
    public Dimension altTable;
    public Dimension defaultTable;
    
    public EncoderContext(final String message) {
        final byte[] bytes = message.getBytes(Charset.forName("ISO-8859-1"));
        final StringBuilder sb = new StringBuilder(bytes.length);
        for (int n = bytes.length, i = 0; i < n; ++i) {
            final char c = (char)(bytes[i] & 0xFF);
            // getBytes replaces unmappable characters with '?', so a '?' byte where the source
            // character is not '?' means that character cannot be encoded.
            if (c == '?' && message.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.message = sb.toString();
        this.shape = SymbolShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(message.length());
        // The value -1 marks that no encoder has asked for a switch yet; encoders store the mode
        // to switch to here.
        this.newEncoding = -1;
    }
    
    public final void updateSize(final int n) {
        // Looks a size up only when none is chosen or n exceeds its data capacity, so repeated
        // calls never pick a smaller symbol.
        if (this.sizeInfo == null || n > this.sizeInfo.getDataCapacity()) {
            this.sizeInfo = SymbolInfo.lookup(n, this.shape, this.altTable, this.defaultTable, true);
        }
    }
}
