/*
 * Inflates a gzip-compressed byte array fully into memory, reading through GZIPInputStream into a
 * ByteArrayOutputStream.
 */
package ad.launch.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    /**
     * Null or empty input is returned as is; an Exception while inflating, including input that is
     * not gzip, is printed and gives null.
     */
    public static byte[] decompress(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        byte[] result = null;
        GZIPInputStream gzipInputStream = null;
        try {
            try {
                gzipInputStream = new GZIPInputStream(inputStream);
                while (true) {
                    int read = gzipInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                result = outputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                if (gzipInputStream != null) {
                    gzipInputStream.close();
                }
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            throw th;
        }
        try {
            if (gzipInputStream != null) {
                gzipInputStream.close();
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A close failure here still returns the inflated data and skips closing outputStream,
            // which holds only memory.
            return result;
        }
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
