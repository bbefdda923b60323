/*
 * Wraps a stream so that, after mark, reads and skips stop at the mark's read limit until reset
 * clears it. Every read and skip method shares one remaining count: each caps its request through
 * limitFor and then subtracts what was actually consumed.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
  /**
   * Integer.MIN_VALUE means no limit is set; zero means the limit is used up and reads report end
   * of stream.
   */
  private int remaining = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream in) {
    super(in);
  }

  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    this.remaining = readlimit;
  }

  @Override
  public int read() throws IOException {
    if (this.limitFor(1L) == -1L) {
      return -1;
    }

    int result = super.read();

    if (this.remaining != Integer.MIN_VALUE) {
      this.remaining = (int) (this.remaining - 1L);
    }

    return result;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int limitFor = (int) this.limitFor(len);
    if (limitFor == -1) {
      return -1;
    }
    int count = super.read(b, off, limitFor);

    if (this.remaining != Integer.MIN_VALUE && count != -1L) {
      this.remaining = this.remaining - count;
    }
    return count;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    this.remaining = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long n) throws IOException {
    long limitFor = this.limitFor(n);
    if (limitFor == -1L) {
      return 0L;
    }
    long skipped = super.skip(limitFor);

    if (this.remaining != Integer.MIN_VALUE && skipped != -1L) {
      this.remaining = (int) (this.remaining - skipped);
    }
    return skipped;
  }

  @Override
  public int available() throws IOException {
    int available;
    if (this.remaining == Integer.MIN_VALUE) {
      available = super.available();
    } else {
      available = Math.min(this.remaining, super.available());
    }
    return available;
  }

  /**
   * Example: after mark(10) and 4 bytes read, remaining is 6, so a read of 100 is cut to 6; after
   * that, remaining is 0, so read returns -1 and skip returns 0.
   */
  private long limitFor(long count) {
    if (this.remaining == 0) {
      return -1L;
    } else if (this.remaining != Integer.MIN_VALUE && count > this.remaining) {
      count = this.remaining;
    }
    return count;
  }
}
