/*
 * Finds a ZIP end-of-central-directory record by reading the file's tail into a little-endian
 * buffer and scanning it backwards for the record signature. findEndOfCentralDirectory returns a
 * slice that starts at the record, paired with the record's absolute file offset. The slice feeds
 * getCentralDirectoryOffset and getCentralDirectorySize, which read fields relative to the
 * buffer's position, and the offset feeds hasZip64EndLocator.
 */
package com.vivo.mobilead.antifraud.zip;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class ZipEndLocator {
    private static final int COMMENT_LENGTH_OFFSET = 20;
    private static final int EOCD_MIN_SIZE = 22;
    /**
     * Matched against getInt on a little-endian buffer.
     */
    private static final int EOCD_SIGNATURE = 101010256;
    private static final int MAX_COMMENT_LENGTH = 65535;
    private static final int CENTRAL_DIR_OFFSET_OFFSET = 16;
    private static final int CENTRAL_DIR_SIZE_OFFSET = 12;

    private static final int ZIP64_LOCATOR_SIZE = 20;
    /**
     * Matched against RandomAccessFile.readInt, which reads big-endian, unlike the EOCD signature
     * check.
     */
    private static final int ZIP64_LOCATOR_SIGNATURE = 1347094023;

    public static long getCentralDirectoryOffset(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        // Bytes 16 to 19 of the record hold where the central directory starts, read as an
        // unsigned 32-bit value.
        return readUnsignedInt(buffer, buffer.position() + CENTRAL_DIR_OFFSET_OFFSET);
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        // The mask keeps values above Integer.MAX_VALUE positive, e.g. an int of -1 becomes
        // 4294967295.
        return (long) buffer.getInt(offset) & 4294967295L;
    }

    /**
     * Returns null for files shorter than 22 bytes or when neither pass finds a record.
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        Pair<ByteBuffer, Long> eocd;
        long fileLength = file.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return null;
        }
        // First try a record without a comment, then allow the longest possible comment.
        eocd = searchEndOfCentralDirectory(file, 0);
        if (eocd != null) {
            return eocd;
        }
        // The second pass reads up to 22 + 65535 = 65557 tail bytes, which also covers the region
        // the first pass already checked.
        return searchEndOfCentralDirectory(file, MAX_COMMENT_LENGTH);
    }

    private static Pair<ByteBuffer, Long> searchEndOfCentralDirectory(RandomAccessFile file, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > MAX_COMMENT_LENGTH) {
            throw new IllegalArgumentException(ByteCodec.decode(new byte[0], 16) + maxCommentSize);
        }
        long fileLength;
        if ((fileLength = file.length()) < EOCD_MIN_SIZE) {
            return null;
        }

        // Tail size is the record plus the allowed comment, bounded by the file length: a 100-byte
        // file with max 65535 gives min(65535, 78) + 22 = 100, so the whole file is read.
        int eocdWithCommentSize = (int) Math.min(maxCommentSize, fileLength - EOCD_MIN_SIZE) + EOCD_MIN_SIZE;
        ByteBuffer buffer = ByteBuffer.allocate(eocdWithCommentSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        long initialOffset = fileLength - buffer.capacity();
        file.seek(initialOffset);
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());

        int eocdPosition = findEocdOffset(buffer);
        if (eocdPosition == -1) {
            return null;
        } else {
            buffer.position(eocdPosition);
            // The slice runs from the record to the end of the tail, comment included; slice
            // resets byte order to big-endian, so little-endian is set again.
            ByteBuffer eocdBuffer = buffer.slice();
            eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // Absolute offset is the tail's start in the file plus the record's position inside
            // the tail.
            return Pair.create(eocdBuffer, initialOffset + eocdPosition);
        }
    }

    public static final boolean hasZip64EndLocator(RandomAccessFile file, long eocdOffset) throws IOException {
        // The 20-byte ZIP64 locator must sit directly before the EOCD record, so its signature
        // would start 20 bytes earlier.
        long finalZip64SignatureOffset = eocdOffset - ZIP64_LOCATOR_SIZE;

        if (finalZip64SignatureOffset < 0) {
            return false;
        }

        file.seek(finalZip64SignatureOffset);
        return file.readInt() == ZIP64_LOCATOR_SIGNATURE;
    }

    // Scans backwards for a signature whose comment length field matches the bytes that follow the record.
    private static int findEocdOffset(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        int capacity;
        if ((capacity = buffer.capacity()) < EOCD_MIN_SIZE) {
            return -1;
        } else {
            int maxCommentLength;
            int lastOffset;
            // Scan range: with capacity 100, lastOffset is 78 and firstOffset is 78 - min(78,
            // 65535) = 0; the scan runs from the end, so the candidate nearest the end is tried
            // first.
            int firstOffset = (lastOffset = capacity - EOCD_MIN_SIZE) - (maxCommentLength = Math.min(lastOffset, MAX_COMMENT_LENGTH));

            for (int offset = lastOffset; offset >= firstOffset; --offset) {
                if (buffer.getInt(offset) == EOCD_SIGNATURE) {
                    int commentLength = capacity - offset - EOCD_MIN_SIZE;
                    int commentLengthOffset = offset + COMMENT_LENGTH_OFFSET;
                    // A signature counts only if its 16-bit comment length equals the bytes after
                    // its 22-byte record, e.g. 100 - 70 - 22 = 8 at offset 70; this rejects
                    // signature bytes that occur inside a comment.
                    if ((buffer.getShort(commentLengthOffset) & '\uffff') == commentLength) {
                        return offset;
                    }
                }
            }

            return -1;
        }
    }

    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            // Every field read above depends on little-endian order, so any other order is refused
            // with an IllegalArgumentException.
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[0], 153));
        }
    }

    private static int readUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & '\uffff';
    }

    public static long getCentralDirectorySize(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        // Bytes 12 to 15 of the record hold the central directory's size in bytes, read as an
        // unsigned 32-bit value.
        return readUnsignedInt(buffer, buffer.position() + CENTRAL_DIR_SIZE_OFFSET);
    }
}
