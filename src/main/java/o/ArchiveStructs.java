/*
 * Declares plain mutable holders for records read from a binary file. Header keeps the layout
 * fields and the byte order, and its abstract methods produce Entry, Footer and OffsetPair records
 * read at given offsets.
 */
package o;

import java.io.IOException;

public interface ArchiveStructs {
    public static abstract class Entry {
        public long first;
        public long second;
        public long third;
        public long fourth;
    }

    public static abstract class Footer {
        public long value;
    }

    public static abstract class Header {
        public long dataOffset;
        public int count;
        public int flags;
        public long length;
        public int version;
        /**
         * OffsetPairLoader uses this to pick the byte order of the words it reads.
         */
        public boolean bigEndian;

        public abstract Entry readEntry(long offset) throws IOException;

        public abstract Footer readFooter() throws IOException;

        public abstract OffsetPair readPair(long tableOffset, int index) throws IOException;
    }

    public static abstract class OffsetPair {
        public long first;
        public long second;
    }
}
