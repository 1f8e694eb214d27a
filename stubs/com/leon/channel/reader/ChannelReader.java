/*
 * Stand-in for a channel-reader library, outside code that the project does not hold. It reads
 * the channel written into an APK: V2 from the APK Signing Block (the value under CHANNEL_ID, as
 * UTF-8 text), V1 from the zip archive's comment. Either gives null when the APK holds none.
 */
package com.leon.channel.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ChannelReader {

    public static final int CHANNEL_ID = 0x881155ff;
    private static final int EOCD_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    public static String getChannelByV1(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) {
                return null;
            }
            int length = readLe(file, eocd + 20, 2).getShort() & 0xffff;
            if (length == 0) {
                return null;
            }
            byte[] comment = new byte[length];
            file.seek(eocd + EOCD_SIZE);
            file.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String getChannelByV2(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) {
                return null;
            }
            long centralDir = readLe(file, eocd + 16, 4).getInt() & 0xffffffffL;
            if (centralDir < 32) {
                return null;
            }
            ByteBuffer footer = readLe(file, centralDir - 24, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != MAGIC_LO || footer.getLong() != MAGIC_HI
                    || blockSize < 24 || blockSize > centralDir - 8) {
                return null;
            }
            ByteBuffer pairs = readLe(file, centralDir - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (id == CHANNEL_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private static long findEocd(RandomAccessFile file) throws IOException {
        long size = file.length();
        // Scans back from the last place a record can start, across the 65,535 bytes a zip comment
        // can span, and accepts the signature only where that record's comment length ends exactly
        // at the end of the file, so a signature inside the comment is passed over.
        for (long at = size - EOCD_SIZE; at >= 0 && at >= size - EOCD_SIZE - 0xffff; at--) {
            if (readLe(file, at, 4).getInt() == 0x06054b50
                    && at + EOCD_SIZE + (readLe(file, at + 20, 2).getShort() & 0xffff) == size) {
                return at;
            }
        }
        return -1;
    }

    private static ByteBuffer readLe(RandomAccessFile file, long at, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(at);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
