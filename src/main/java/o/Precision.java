package o;

public final class Precision extends MemoryCache$Key
{
    @Override
    public final void encode(final EncoderContext encoderContext) {
        final StringBuilder sb = new StringBuilder();
        while (encoderContext.position < encoderContext.message.length() - encoderContext.trailingCount) {
            final char c = encoderContext.message.charAt(encoderContext.position);
            ++encoderContext.position;
            this.encodeChar(c, sb);
            if (sb.length() % 3 != 0) {
                continue;
            }
            this.writeTriplet(encoderContext, sb);
            final int nextMode = EncoderSupport.lookAhead(encoderContext.message, encoderContext.position, 3);
            if (nextMode != 3) {
                encoderContext.newEncoding = nextMode;
                break;
            }
        }
        this.handleEnd(encoderContext, sb);
    }
    
    @Override
    final int encodeChar(final char c, final StringBuilder sb) {
        if (c == '\r') {
            sb.append('\0');
        }
        else if (c == '*') {
            sb.append('\u0001');
        }
        else if (c == '>') {
            sb.append('\u0002');
        }
        else if (c == ' ') {
            sb.append('\u0003');
        }
        else if (c >= '0' && c <= '9') {
            sb.append((char)(c - '0' + '\u0004'));
        }
        else if (c >= 'A' && c <= 'Z') {
            sb.append((char)(c - 'A' + '\u000e'));
        }
        else {
            EncoderSupport.illegalCharacter(c);
        }
        return 1;
    }
    
    @Override
    final void handleEnd(final EncoderContext encoderContext, final StringBuilder sb) {
        encoderContext.updateSize(encoderContext.codewords.length());
        final int remaining = encoderContext.sizeInfo.dataCapacity - encoderContext.codewords.length();
        final int length = sb.length();
        if (length != 2) {
            if (length != 1) {
                return;
            }
            --encoderContext.position;
            if (remaining > 1) {
                encoderContext.codewords.append('\u00fe');
            }
        }
        else {
            encoderContext.codewords.append('\u00fe');
            encoderContext.position -= 2;
        }
        encoderContext.newEncoding = 0;
    }
    
    @Override
    public final int getMode() {
        return 3;
    }
}
