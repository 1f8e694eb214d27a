/*
 * Reads lines from a byte stream through its own buffer, splitting on '\n' and dropping a '\r'
 * directly before it. readLine first searches the bytes already buffered; when no newline is there
 * it copies the remainder into a growing ByteArrayOutputStream and refills until one appears. The
 * stream's monitor guards both readLine and close, and close releases the buffer so later reads
 * fail with IOException.
 */
package com.vivo.mobilead.cache2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.codec.StringDecryptor;

public class LineReader implements Closeable {
    private final InputStream stream;
    private final Charset charset;
    private byte[] buffer; // 缓存区
    private int bufferLimit; // 缓存区有效数据的末尾，流结束时为-1
    private int readPos; // 缓存区下一个待读取的位置

    /**
     * 创建一个LineReader，使用{@code bufferSize}指定缓冲区大小
     *
     * @param in
     *            输入流
     * @param bufferSize
     *            缓冲区大小
     * @param charset
     *            编码
     * @throws NullPointerException
     *             当{@code in}或{@code charset}时为null时
     * @throws IllegalArgumentException
     *             当{@code bufferSize}为负数时
     */
    public LineReader(InputStream in, int bufferSize, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (bufferSize < 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 103));
        }
        // 只支持默认编码
        if (!charset.equals(IoUtils.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 3));
        }
        this.stream = in;
        this.charset = charset;
        // bufferLimit and readPos both start at 0, so the first readLine fills the buffer.
        this.buffer = new byte[bufferSize];
    }

    /**
     * 创建一个LineReader，使用8k默认大小缓冲区
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Static accessor used by the anonymous output stream in readLine to decode with this reader's
     * charset.
     */
    public static Charset charsetOf(LineReader stream) {
        return stream.charset;
    }

    /**
     * Overwrites the whole buffer, so bytes before bufferLimit must be consumed or copied first;
     * at end of stream it throws EOFException and leaves readPos and bufferLimit unchanged.
     */
    private void fillBuffer() throws IOException {
        int read = stream.read(buffer, 0, buffer.length);
        if (read == -1) {
            throw new EOFException();
        }
        readPos = 0;
        bufferLimit = read;
    }

    /**
     * Becomes true only when the refill in the slow path of readLine hits end of stream; an end
     * reached by the first refill in readLine leaves it false.
     */
    public boolean isEndOfStream() {
        return bufferLimit == -1;
    }

    /**
     * 读取一行，并返回该行内容（不含换行符）
     *
     * @return 一个新的{@code String}包含了读取的内容
     * @throws IOException
     *             读取错误或编码错误时抛出
     */
    public String readLine() throws IOException {
        // close takes the same lock, so the buffer cannot be released in the middle of a read.
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException(StringDecryptor.decode(new byte[]{}, 251));
            }
            int pos = readPos;
            if (pos >= bufferLimit) {
                fillBuffer();
            }
            pos = readPos;
            while (pos != bufferLimit) { // 在缓冲区内查找换行
                byte byteAtPos = buffer[pos];
                switch (byteAtPos) {
                    // 读取到换行，中断
                    case '\n':
                        int lineEnd = pos;
                        // line end is CR?
                        // 判断是否为\r\n类型
                        if (pos != readPos && buffer[pos - 1] == '\r') {
                            lineEnd--;
                        }
                        // 读取行内容
                        String res = new String(buffer, readPos, lineEnd - readPos, charset.name());
                        readPos = pos + 1;
                        return res;
                }
                pos++;
            }
            // 多次读取partial line
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    bufferLimit - readPos + 80 /* ByteArrayOutputStream默认长度32 */) {
                @Override
                public String toString() {
                    int length;
                    // The trailing '\r' is stripped here because in this path the CR may arrive in
                    // an earlier chunk than the LF.
                    if (count > 0 && buf[count - 1] == '\r') {
                        length = count - 1;
                    } else {
                        length = count;
                    }

                    try {
                        return new String(buf, 0, length, charsetOf(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // 不会发生
                    }
                }
            };
            do {
                // Copies the unconsumed tail before fillBuffer overwrites it.
                out.write(buffer, readPos, bufferLimit - readPos);
                bufferLimit = -1; // 若填充缓冲区时遇到流结束，isEndOfStream()将返回true
                // If the stream ends before a newline, EOFException propagates and the accumulated
                // partial line is not returned.
                fillBuffer();
                pos = readPos;
                while (pos != bufferLimit) {
                    byte c = buffer[pos];
                    switch (c) {
                        case '\n':
                            // Skips an empty write when the newline is the first byte of the
                            // refilled buffer.
                            if (pos != readPos) {
                                out.write(buffer, readPos, pos - readPos);
                            }
                            readPos = pos + 1;
                            return out.toString();
                    }
                    pos++;
                }
            } while (true);
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // Releasing the buffer makes close idempotent and makes readLine throw afterwards; the
            // underlying stream is closed once.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
