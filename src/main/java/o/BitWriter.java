package o;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Writes bits most significant first from the starting position. Bits are added into bytes, so
 * those bytes must start at zero.
 */
public final class BitWriter {

  private int startPosition;
  private int bitOffset = 0;
  private ByteBuffer buffer;

  public BitWriter(ByteBuffer buffer) {
    this.buffer = buffer;
    this.startPosition = buffer.position();
  }

  public final void writeBits(int value, int bitCount) {
    int initialBitOffset = bitOffset;
    int remainingBitsOfCurrentByte = 8 - initialBitOffset % 8;
    if (bitCount <= remainingBitsOfCurrentByte) {
      // current byte has enough space to write all the bits in
      int newValue = buffer.get(startPosition + bitOffset / 8);
      if (newValue < 0) {
        newValue += 256;
      }
      // value must fit in bitCount bits; e.g. offset 0, writeBits(5, 3) adds 160, stored as -96.
      newValue = newValue + (value << (remainingBitsOfCurrentByte - bitCount));
      buffer.put(startPosition + bitOffset / 8, (byte) (newValue > 127 ? newValue - 256 : newValue));
      bitOffset += bitCount;
    } else {
      // current byte could not hold all bits. Write what is possible and recursively go for more
      final int bitsWrittenInCurrentRound = remainingBitsOfCurrentByte;
      final int remainingBits = bitCount - bitsWrittenInCurrentRound;
      // e.g. offset 6, writeBits(0b1011, 4) puts 0b10 here, then 0b11 in the next byte.
      writeBits(value >> remainingBits, bitsWrittenInCurrentRound);
      writeBits(value & (1 << remainingBits) - 1, remainingBits);
      // since the recursive writeBits() calls already take care of the position, no need to proceed
      // further with position calculation
      return;
    }
    ((Buffer) buffer).position(startPosition + bitOffset / 8 + (bitOffset % 8 > 0 ? 1 : 0));
  }
}
