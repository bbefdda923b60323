package o;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean canHandle(final T p0, final DecodeOptions p1) throws IOException;
    
    DecodedResource<Z> decode(final T p0, final int p1, final int p2, final DecodeOptions p3) throws IOException;
}
