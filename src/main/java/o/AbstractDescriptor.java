/*
 * Describes a member by flags, name and type, and renders it as text per Mode through resolve,
 * with subclasses supplying the text via computeValue. Rendered strings are kept per mode in a
 * softly referenced three-slot array, so memory pressure can drop them. If building that cache
 * throws, caching is switched off for every descriptor. Types can also be loaded lazily from a
 * '-'-separated encoded form, by segment index, through SignatureParser.loadClass with the
 * subclass's own class loader.
 */
package o;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

abstract class AbstractDescriptor implements MemberDescriptor
{
    /**
     * Shared switch for all descriptors: it starts true and is cleared once SoftCache construction
     * throws, after which no descriptor caches again.
     */
    private static boolean cacheEnabled;
    private Cache cache;
    String typeName;
    int flags;
    
    private ClassLoader classLoader;
    String name;
    private String encoded;
    private Class type;
    
    /**
     * Reads the text for mode from the cache, computes it on a miss and stores it back. The first
     * call on an instance only creates the cache, so it always computes. mode.index must lie in
     * 0..2 to fit SoftCache's array.
     */
    final String resolve(final Mode mode) {
        String value = null;
        if (AbstractDescriptor.cacheEnabled) {
            if (this.cache != null) {
                value = this.cache.get(mode.index);
            }
            else {
                try {
                    this.cache = new SoftCache();
                }
                catch (Throwable t) {
                    AbstractDescriptor.cacheEnabled = false;
                }
            }
        }
        if (value == null) {
            value = this.computeValue(mode);
        }
        // Also stores freshly computed values; cache is non-null here because a failed creation
        // has already cleared cacheEnabled.
        if (AbstractDescriptor.cacheEnabled) {
            this.cache.put(mode.index, value);
        }
        return value;
    }
    
    protected abstract String computeValue(final Mode mode);
    
    @Override
    public final String toString() {
        return this.resolve(Mode.DEFAULT);
    }
    
    public final Class getType() {
        // The type is read from segment 2 of an encoded form and kept. A null result, such as from
        // "*", is recomputed on every call; without an encoded form a null type stays null.
        if (this.type == null && this.encoded != null) {
            this.type = this.segmentType(2);
        }
        return this.type;
    }
    
    AbstractDescriptor(final int flags, final String name, final Class type) {
        this.flags = -1;
        // The loader is filled in lazily by the segment loaders on first use.
        this.classLoader = null;
        this.flags = flags;
        this.name = name;
        this.type = type;
    }
    
    static {
        AbstractDescriptor.cacheEnabled = true;
    }
    
    // Returns the n-th '-'-separated part of the encoded form.
    final String segment(int n) {
        // 45 is the character code of '-'. For "a-b-c" and n = 2, the loop moves start to 2 and
        // then 4, and dash ends at -1, so the result is substring(4, 5), "c"; n = 0 gives "a".
        int dash = this.encoded.indexOf(45);
        int start = 0;
        while (n > 0) {
            start = dash + 1;
            dash = this.encoded.indexOf(45, start);
            --n;
        }
        if (dash == -1) {
            dash = this.encoded.length();
        }
        return this.encoded.substring(start, dash);
    }
    
    final Class segmentType(final int n) {
        final String segment = this.segment(n);
        // The loader is taken from the concrete subclass's class once and then reused by both
        // segment loaders.
        if (this.classLoader == null) {
            this.classLoader = this.getClass().getClassLoader();
        }
        return SignatureParser.loadClass(segment, this.classLoader);
    }
    
    /**
     * Splits segment n on ':' and loads each name in order, so "int:*" yields [int.class, null].
     */
    final Class[] segmentTypes(final int n) {
        final String segment = this.segment(n);
        final StringTokenizer stringTokenizer = new StringTokenizer(segment, ":");
        final int countTokens = stringTokenizer.countTokens();
        final Class[] array = new Class[countTokens];
        for (int i = 0; i < countTokens; ++i) {
            final String nextToken = stringTokenizer.nextToken();
            if (this.classLoader == null) {
                this.classLoader = this.getClass().getClassLoader();
            }
            array[i] = SignatureParser.loadClass(nextToken, this.classLoader);
        }
        return array;
    }
    
    interface Cache
    {
        void put(int index, String value);
        
        String get(int index);
    }
    
    /**
     * If the garbage collector clears the reference, get returns null, which forces a recompute.
     * put then installs a fresh array, losing the other slots.
     */
    static final class SoftCache implements Cache
    {
        private SoftReference ref;
        
        @Override
        public final String get(final int n) {
            final String[] array = (String[])this.ref.get();
            String s = null;
            if (array == null) {
                s = null;
            }
            else {
                s = array[n];
            }
            return s;
        }
        
        public SoftCache() {
            this.ref = new SoftReference(new String[3]);
        }
        
        @Override
        public final void put(final int n, final String s) {
            String[] array = (String[])this.ref.get();
            if (array == null) {
                array = new String[3];
                this.ref = new SoftReference(array);
            }
            array[n] = s;
        }
    }
}
