/*
 * Presents the contents of consecutive BitString objects read from an AsnReader as one byte
 * stream. The first read pulls the first segment. Each time a segment's bit stream runs dry, its
 * pad-bit count is saved and the next object is parsed. Reading therefore stops at end of input,
 * and it fails on any non-BitString object or on a segment that follows one with padding. Both
 * read methods share currentSegment, currentStream, initial and padBits, so calls to them may be
 * mixed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import kotlin.coroutines.Continuation;

public final class BitStringInputStream extends InputStream {
    public BitString currentSegment;
    public InputStream currentStream;
    /**
     * Stays true until the first segment is fetched; once it is false, a null currentStream means
     * the stream is exhausted, and reads return -1 without touching the reader.
     */
    public boolean initial = true;
    /**
     * Pad-bit count of the segment just finished, checked by readNextSegment before it accepts
     * another segment.
     */
    public int padBits = 0;
    public final AsnReader reader;

    public BitStringInputStream(AsnReader asnReader) {
        this.reader = asnReader;
    }

    /**
     * A negative tag from the reader's input means end of input and yields null. Any other object
     * must be a BitString, and a new one is accepted only if the segment before it declared zero
     * pad bits, because only the final segment may carry padding.
     */
    public final BitString readNextSegment() throws IOException {
        AsnReader asnReader = this.reader;
        int tag = ((TagInputStream) asnReader.input).read();
        AsnObject asnObject;
        if (tag < 0) {
            asnObject = null;
        } else {
            asnObject = asnReader.parseObject(tag);
        }
        if (asnObject == null) {
            return null;
        }
        if (!(asnObject instanceof BitString)) {
            throw new IOException("unknown object encountered: " + asnObject.getClass());
        }
        if (this.padBits == 0) {
            return (BitString) asnObject;
        }
        throw new IOException("only the last nested bitstring can have padding");
    }

    @Override
    public final int read() throws IOException {
        if (this.currentStream == null) {
            if (!this.initial) {
                return -1;
            }
            this.currentSegment = readNextSegment();
            if (this.currentSegment == null) {
                return -1;
            }
            this.initial = false;
            this.currentStream = this.currentSegment.getBitStream();
        }
        while (true) {
            int i = this.currentStream.read();
            if (i >= 0) {
                return i;
            }
            // The current segment is drained, so its padding is recorded first; readNextSegment
            // can then reject any segment that follows it.
            this.padBits = this.currentSegment.getPadBits();
            this.currentSegment = readNextSegment();
            BitString bitString = this.currentSegment;
            if (bitString == null) {
                this.currentStream = null;
                return -1;
            }
            this.currentStream = bitString.getBitStream();
        }
    }

    @Override
    public final int read(byte[] buffer, int i, int i2) throws IOException {
        int i3 = 0;
        int i4 = -1;
        if (this.currentStream == null) {
            if (!this.initial) {
                return -1;
            }
            this.currentSegment = readNextSegment();
            if (this.currentSegment == null) {
                return -1;
            }
            this.initial = false;
            this.currentStream = this.currentSegment.getBitStream();
        }
        while (true) {
            int i5 = this.currentStream.read(buffer, i + i3, i2 - i3);
            if (i5 >= 0) {
                i3 += i5;
                // Keeps filling across segment boundaries until exactly i2 bytes are gathered.
                if (i3 == i2) {
                    return i3;
                }
            } else {
                this.padBits = this.currentSegment.getPadBits();
                this.currentSegment = readNextSegment();
                BitString bitString = this.currentSegment;
                if (bitString == null) {
                    this.currentStream = null;
                    // Returns the bytes copied so far, or -1 if there are none; e.g. if 3 bytes
                    // were copied before the last segment ended, this returns 3, and the next call
                    // returns -1 because initial is false.
                    if (i3 >= 1) {
                        i4 = i3;
                    }
                    return i4;
                }
                this.currentStream = bitString.getBitStream();
            }
        }
    }
}
