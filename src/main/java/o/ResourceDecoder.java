/*
 * Pairs a canHandle test with decode, which turns a T plus two ints and Options into a Resource of
 * Z; both may throw IOException.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean canHandle(final T p0, final Options p1) throws IOException;
    
    Resource<Z> decode(final T p0, final int p1, final int p2, final Options p3) throws IOException;
}
