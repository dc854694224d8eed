/*
 * Encodes lists of HTTP/2 headers as HPACK bytes on the supplied Buffer, keeping its own dynamic
 * table. writeHeaders first sends any pending table-size update. For each header it then picks a
 * static or dynamic index, or a literal, writing the bytes through writeInt and writeByteString
 * and storing indexed literals with insertIntoDynamicTable. The dynamic table fills its array from
 * the end downward: the newest entry sits at nextFreeIndex + 1 and the oldest in the last slot,
 * and evict trims from the old end to stay within maxTableSize.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;

public final class HpackWriter {
    public int dynamicTableSize;
    public final Buffer out;
    public int smallestTableSizeSetting;
    public HeaderEntry[] dynamicTable = new HeaderEntry[8];
    /**
     * This is the slot the next inserted entry goes into; live entries occupy nextFreeIndex + 1
     * through the end of the array.
     */
    public int nextFreeIndex = 7;
    public int dynamicTableCount = 0;
    public int maxTableSize = 4096;
    public boolean sizeUpdatePending = false;

    public HpackWriter(Buffer out) {
        this.out = out;
        this.smallestTableSizeSetting = Integer.MAX_VALUE;
    }

    // Drops the oldest dynamic table entries until enough bytes are freed.
    public final void evict(int bytesToRecover) {
        if (bytesToRecover > 0) {
            // The walk starts at the last slot, where the oldest entry sits, and moves toward
            // newer ones. Because only whole entries are removed, it can free more bytes than were
            // asked for.
            int j = this.dynamicTable.length - 1;
            int entriesToEvict = 0;
            while (j >= this.nextFreeIndex && bytesToRecover > 0) {
                HeaderEntry headerEntry = this.dynamicTable[j];
                Checks.checkNotNull(headerEntry);
                bytesToRecover -= headerEntry.size;
                int i = this.dynamicTableSize;
                HeaderEntry headerEntry2 = this.dynamicTable[j];
                Checks.checkNotNull(headerEntry2);
                this.dynamicTableSize = i - headerEntry2.size;
                this.dynamicTableCount--;
                entriesToEvict++;
                j--;
            }
            HeaderEntry[] headerEntryArr = this.dynamicTable;
            int i2 = this.nextFreeIndex + 1;
            // The surviving entries shift up by the evicted count so they stay packed against the
            // end of the array, then the vacated low slots are nulled.
            System.arraycopy(headerEntryArr, i2, headerEntryArr, i2 + entriesToEvict, this.dynamicTableCount);
            HeaderEntry[] headerEntryArr2 = this.dynamicTable;
            int firstFree = this.nextFreeIndex + 1;
            Arrays.fill(headerEntryArr2, firstFree, firstFree + entriesToEvict, null);
            this.nextFreeIndex += entriesToEvict;
        }
    }

    // HPACK integer: fits in the prefix, or prefix filled and the rest as 7-bit groups.
    public final void writeInt(int value, int prefixMask, int bits) {
        // Example with a 5-bit prefix (mask 31): 10 fits and is written as the single byte bits |
        // 10. 1337 does not fit, so it writes bits | 31, then 1306 & 127 = 26 with the
        // continuation bit set (154), then 1306 >>> 7 = 10.
        if (value < prefixMask) {
            this.out.writeByte(bits | value);
            return;
        }
        this.out.writeByte(prefixMask | bits);
        int value2 = value - prefixMask;
        while (value2 >= 128) {
            this.out.writeByte((value2 & 127) | 128);
            value2 >>>= 7;
        }
        this.out.writeByte(value2);
    }

    public final void writeHeaders(ArrayList<HeaderEntry> headerBlock) throws IOException {
        // A pending size change is sent first as 001xxxxx integers. If the smallest value seen was
        // lower than the current limit, that value goes first, followed by the current limit
        // itself.
        if (this.sizeUpdatePending) {
            int i = this.smallestTableSizeSetting;
            int i2 = this.maxTableSize;
            if (i < i2) {
                writeInt(i, 31, 32);
            }
            this.sizeUpdatePending = false;
            this.smallestTableSizeSetting = Integer.MAX_VALUE;
            writeInt(this.maxTableSize, 31, 32);
        }
        int size = headerBlock.size();
        for (int i3 = 0; i3 < size; i3++) {
            HeaderEntry headerEntry = headerBlock.get(i3);
            // Names are lowercased before lookup, so both the static lookup and the dynamic table
            // only ever compare lowercase names.
            ByteString name = headerEntry.name.toAsciiLowercase();
            ByteString value = headerEntry.value;
            Integer staticIndex = (Integer) StaticTable.NAME_TO_INDEX.get(name);
            int headerIndex;
            int headerNameIndex;
            if (staticIndex != null) {
                int staticIndex2 = staticIndex;
                // NAME_TO_INDEX holds a 0-based array index, while HPACK indices start at 1.
                headerIndex = staticIndex2 + 1;
                // Values are compared only for static indices 2 to 7, and only against this entry
                // and the next one. Every other static name contributes just its name index.
                if (2 <= headerIndex && headerIndex < 8) {
                    HeaderEntry[] headerEntryArr = StaticTable.STATIC_HEADERS;
                    if (Checks.areEqual(headerEntryArr[staticIndex2].value, value)) {
                        headerNameIndex = headerIndex;
                    } else if (Checks.areEqual(headerEntryArr[headerIndex].value, value)) {
                        headerNameIndex = headerIndex;
                        headerIndex = staticIndex2 + 2;
                    } else {
                        headerNameIndex = headerIndex;
                        headerIndex = -1;
                    }
                } else {
                    headerNameIndex = headerIndex;
                    headerIndex = -1;
                }
            } else {
                headerNameIndex = -1;
                headerIndex = -1;
            }
            if (headerIndex == -1) {
                // When there is no full static match, the dynamic table is scanned from newest to
                // oldest. A full match ends the scan, and the first name-only match is kept unless
                // a static name index was already found.
                int j = this.nextFreeIndex + 1;
                int length = this.dynamicTable.length;
                for (; j < length; j++) {
                    HeaderEntry headerEntry2 = this.dynamicTable[j];
                    Checks.checkNotNull(headerEntry2);
                    if (Checks.areEqual(headerEntry2.name, name)) {
                        HeaderEntry headerEntry3 = this.dynamicTable[j];
                        Checks.checkNotNull(headerEntry3);
                        if (Checks.areEqual(headerEntry3.value, value)) {
                            // Dynamic indices follow the static ones, so the newest entry gets
                            // STATIC_HEADERS.length + 1.
                            headerIndex = (j - this.nextFreeIndex) + StaticTable.STATIC_HEADERS.length;
                            break;
                        }
                        if (headerNameIndex == -1) {
                            headerNameIndex = (j - this.nextFreeIndex) + StaticTable.STATIC_HEADERS.length;
                        }
                    }
                }
            }
            if (headerIndex != -1) {
                writeInt(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                // This is a literal with incremental indexing and a literal name (0x40); the
                // header is then stored so later headers can refer to it by index.
                this.out.writeByte(64);
                writeByteString(name);
                writeByteString(value);
                insertIntoDynamicTable(headerEntry);
            } else if (name.startsWith(HeaderEntry.PSEUDO_PREFIX) && !Checks.areEqual(HeaderEntry.RESPONSE_STATUS, name)) {
                // Pseudo-headers other than RESPONSE_STATUS are written without indexing under a
                // 4-bit name index, so they never enter the dynamic table.
                writeInt(headerNameIndex, 15, 0);
                writeByteString(value);
            } else {
                writeInt(headerNameIndex, 63, 64);
                writeByteString(value);
                insertIntoDynamicTable(headerEntry);
            }
        }
    }

    // Writes the string Huffman-coded when that is shorter, else raw.
    public final void writeByteString(ByteString data) throws IOException {
        Checks.checkParameter(data, "data");
        int[] iArr = HuffmanCodes.codes;
        long byteCount = 0;
        int i = 0;
        int size = data.size();
        while (i < size) {
            byte b = data.getByte(i);
            byte[] bArr = TimeoutUtil.bytes;
            byteCount += HuffmanCodes.codeLengths[b & 255];
            i++;
        }
        // The total Huffman bits are rounded up to whole bytes, so 13 bits need 2 bytes. Huffman
        // coding is used only when that is strictly shorter than the raw length.
        int truncatedHuffmanSize = (int) ((byteCount + 7) >> 3);
        int encodedLength = data.size();
        Buffer buffer = this.out;
        if (truncatedHuffmanSize < encodedLength) {
            Buffer huffmanBuffer = new Buffer();
            int[] iArr2 = HuffmanCodes.codes;
            int nBits = 0;
            long bitBuffer = 0;
            int dataSize = data.size();
            for (int i3 = 0; i3 < dataSize; i3++) {
                byte b2 = data.getByte(i3);
                byte[] bArr2 = TimeoutUtil.bytes;
                int symbol = b2 & 255;
                int code = HuffmanCodes.codes[symbol];
                byte codeLength = HuffmanCodes.codeLengths[symbol];
                // Codes are packed most-significant bit first, and each full byte is drained as
                // soon as eight bits are buffered; writeByte keeps only the low 8 bits.
                bitBuffer = (bitBuffer << codeLength) | code;
                nBits += codeLength;
                while (nBits >= 8) {
                    nBits -= 8;
                    huffmanBuffer.writeByte((int) (bitBuffer >> nBits));
                }
            }
            if (nBits > 0) {
                // The final partial byte is padded with 1 bits. With 3 bits left, for example, the
                // code is shifted up by 5 and ORed with 0x1F.
                huffmanBuffer.writeByte((int) ((bitBuffer << (8 - nBits)) | (255L >>> nBits)));
            }
            ByteString before = huffmanBuffer.readByteString();
            // Setting the high bit of the length prefix marks the string as Huffman-coded; the raw
            // form below leaves that bit clear.
            writeInt(before.size(), 127, 128);
            buffer.write(before);
            return;
        }
        writeInt(data.size(), 127, 0);
        buffer.write(data);
    }

    public final void insertIntoDynamicTable(HeaderEntry entry) {
        int entrySize = entry.size;
        int delta = entrySize - this.maxTableSize;
        // An entry larger than the whole table empties the table and is not stored itself.
        if (entrySize > this.maxTableSize) {
            HeaderEntry[] headerEntryArr = this.dynamicTable;
            Arrays.fill(headerEntryArr, 0, headerEntryArr.length, null);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        // Example: with maxTableSize 4096, a current size of 4000 and a 200-byte entry, at least
        // 104 bytes are evicted; a non-positive argument evicts nothing.
        evict(this.dynamicTableSize + delta);
        int dynamicTableCount = this.dynamicTableCount + 1;
        HeaderEntry[] headerEntryArr = this.dynamicTable;
        // When the array is full it doubles, with the old entries copied into the upper half, and
        // nextFreeIndex is set to sit just below them.
        if (dynamicTableCount > headerEntryArr.length) {
            HeaderEntry[] headerEntryArr2 = new HeaderEntry[headerEntryArr.length * 2];
            System.arraycopy(headerEntryArr, 0, headerEntryArr2, headerEntryArr.length, headerEntryArr.length);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.dynamicTable = headerEntryArr2;
        }
        int i = this.nextFreeIndex;
        this.nextFreeIndex = i - 1;
        this.dynamicTable[i] = entry;
        this.dynamicTableCount++;
        this.dynamicTableSize += entrySize;
    }
}
