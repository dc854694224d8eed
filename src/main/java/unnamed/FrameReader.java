/*
 * Parses WebSocket frame headers from a server-side source and handles close, ping and pong
 * frames. readHeader fills opcode, fin, isControl, compressed and payloadLength, and
 * processControlFrame then reads the payload and updates the WebSocketImpl under its lock. So
 * readHeader must run before each processControlFrame. After a close frame has been handled,
 * closed is set and further readHeader calls fail.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Reads WebSocket frame headers from a source and processes control frames through the frame callback.
 */
public final class FrameReader implements Closeable {
    /**
     * Set by readHeader, after any 16- or 64-bit extension, and consumed by processControlFrame as
     * the number of bytes to read.
     */
    public long payloadLength;
    /**
     * Set once a close frame has been handled; readHeader then throws instead of reading on.
     */
    public boolean closed;
    public StreamWriter streamWriter;
    public boolean fin;
    public int opcode;
    public boolean isControl;
    /**
     * Updated only for text and binary frames; for continuation and control frames the previous
     * value is left as it was.
     */
    public boolean compressed;
    public final BufferedSource source;
    public final FrameCallbackHolder frameCallback;
    public final boolean allowRsv1;
    public final boolean noContextTakeover;
    public final Buffer controlBuffer;
    public final Buffer messageBuffer;
    public final byte[] maskKey;

    public FrameReader(BufferedSource source, WebSocketImpl frameCallback, boolean allowRsv1, boolean noContextTakeover) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(frameCallback, "frameCallback");
        this.source = source;
        this.frameCallback = frameCallback;
        this.allowRsv1 = allowRsv1;
        this.noContextTakeover = noContextTakeover;
        controlBuffer = new Buffer();
        messageBuffer = new Buffer();
        maskKey = null;
    }

    /**
     * Processes a control frame: close, ping or pong.
     */
    public final void processControlFrame() throws IOException {
        // Each branch below drains controlBuffer completely (readShort plus readUtf8, or
        // readByteString), so the next control frame starts with an empty buffer. An empty payload
        // reads nothing.
        final long l = payloadLength;
        if (l > 0L) {
            this.source.readFully(controlBuffer, l);
        }
        switch (this.opcode) {
            case 8: // close
                {
                    final long bufferSize = controlBuffer.size();
                    // A close payload is either empty or starts with a two-byte code, so exactly
                    // one byte cannot be valid.
                    if (bufferSize == 1L) {
                        throw new ProtocolException("Malformed close payload length of 1.");
                    }
                    StreamPair streams = null;
                    String reason;
                    short code;
                    if (bufferSize != 0L) {
                        // readShort is signed, so wire codes above 32767 come out negative and
                        // fail the range check below.
                        code = controlBuffer.readShort();
                        reason = controlBuffer.readUtf8();
                        String error;
                        // Codes outside [1000,5000) fail with the range message, e.g. 999. Inside
                        // that range, 1004..1006 and 1015..2999 are reserved: 1005 fails, while
                        // 1000 and 3000 pass.
                        if (code >= 1000 && code < 5000) {
                            if (1004 <= code && code < 1007 || 1015 <= code && code < 3000) {
                                error = MessageStrings.surround(code, "Code ", " is reserved and may not be used.");
                            } else {
                                error = null;
                            }
                        } else {
                            error = StringHelper.appendNumber(code, "Code must be in range [1000,5000): ");
                        }
                        if (error != null) {
                            throw new ProtocolException(error);
                        }
                    } else {
                        // An empty close payload is reported as code 1005 with an empty reason.
                        reason = "";
                        code = 1005;
                    }
                    final WebSocketImpl webSocket = (WebSocketImpl) this.frameCallback;
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    // -1 serves as closeCode's "not closed yet" value, so it may never be stored
                    // as a received code.
                    if (code == -1) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    FrameReader reader;
                    Sink2 writer;
                    // Under the socket lock the received code is recorded. If this side's close is
                    // already enqueued and nothing else is queued, the streams, reader and writer
                    // are detached here, and the task queue is shut down so they can be closed
                    // below.
                    synchronized (webSocket) {
                        if (webSocket.closeCode != -1) {
                            throw new IllegalStateException("already closed");
                        }
                        webSocket.closeCode = code;
                        webSocket.closeReason = reason;
                        if (webSocket.closeEnqueued && webSocket.outgoingQueue.isEmpty()) {
                            streams = webSocket.streams;
                            webSocket.streams = null;
                            reader = webSocket.reader;
                            webSocket.reader = null;
                            writer = webSocket.writer;
                            webSocket.writer = null;
                            webSocket.taskQueue.shutdown();
                        } else {
                            reader = null;
                            writer = null;
                        }
                    }
                    // Listener callbacks run outside the lock. onClosed fires only when the
                    // streams were detached above, and the finally closes whatever was detached
                    // even if a listener throws.
                    try {
                        webSocket.listener.onClosing(webSocket, code, reason);
                        if (streams != null) {
                            webSocket.listener.onClosed(webSocket, code, reason);
                        }
                    } finally {
                        if (streams != null) {
                            TimeoutUtil.closeQuietly(streams);
                        }
                        if (reader != null) {
                            TimeoutUtil.closeQuietly(reader);
                        }
                        if (writer != null) {
                            TimeoutUtil.closeQuietly(writer);
                        }
                    }
                    closed = true;
                    return;
                }
            case 9: // ping
                {
                    final FrameCallbackHolder pingCallback = this.frameCallback;
                    final ByteString dataPing = controlBuffer.readByteString();
                    final WebSocketImpl webSocket = (WebSocketImpl) pingCallback;
                    synchronized (webSocket) {
                        Intrinsics.checkNotNullParameter(dataPing, "payload");
                        // Drop the ping if the socket failed or only its close is left to send
                        if (webSocket.failed || webSocket.closeEnqueued && webSocket.outgoingQueue.isEmpty()) {
                            return;
                        }
                        // The ping payload is queued for the pong reply, and runWriter is asked to
                        // send it, still under the socket lock.
                        webSocket.pongQueue.add(dataPing);
                        webSocket.runWriter();
                    }
                    return;
                }
            case 10: // pong
                {
                    final FrameCallbackHolder pongCallback = this.frameCallback;
                    final ByteString dataPong = controlBuffer.readByteString();
                    final WebSocketImpl webSocket = (WebSocketImpl) pongCallback;
                    synchronized (webSocket) {
                        Intrinsics.checkNotNullParameter(dataPong, "payload");
                        // Any pong clears awaitingPong; its payload is read only to drain the
                        // buffer and is otherwise ignored.
                        webSocket.awaitingPong = false;
                    }
                    return;
                }
            default:
                {
                    // Reached for control opcodes 11 to 15; opcode 0xB, for example, fails with
                    // "Unknown control opcode: b".
                    int opcode = this.opcode;
                    byte[] buff = TimeoutUtil.SHARED_BYTES;
                    String hex = Integer.toHexString(opcode);
                    Intrinsics.checkNotNullExpressionValue(hex, "toHexString(this)");
                    String message = "Unknown control opcode: ".concat(hex);
                    throw new ProtocolException(message);
                }
        }
    }

    @Override
    public final void close() throws IOException {
        StreamWriter streamWriter = this.streamWriter;
        if (streamWriter != null) {
            // Only the stream writer is closed here; the source is left to its owner.
            streamWriter.close();
        }
    }

    /**
     * Reads the header of the next frame.
     */
    public final void readHeader() throws IOException {
        if (closed) {
            throw new IOException("closed");
        }

        final BufferedSource buffer = this.source;
        // The source's timeout is saved, cleared while waiting for the first header byte so an
        // idle connection is not cut, and restored in the finally even if the read throws.
        long timeoutBackup = buffer.timeout().timeoutNanos();

        // No timeout while waiting for the first byte of the header
        buffer.timeout().clearTimeout();

        byte b0;
        try {
            b0 = buffer.readByte();
            byte[] shared = TimeoutUtil.SHARED_BYTES;
        } finally {
            buffer.timeout().timeout(timeoutBackup, TimeUnit.NANOSECONDS);
        }

        // Low nibble is the opcode, 0x80 is FIN, 0x40/0x20/0x10 are rsv1-3, and bit 0x08 marks
        // control opcodes 8-15. Example: 0x81 is a final text frame and 0x89 a final ping.
        int frameOpcode = b0 & 0xf;
        opcode = frameOpcode;
        boolean masked = false;
        fin = (b0 & 0x80) != 0;
        isControl = (b0 & 8) != 0;
        if (isControl && !fin) {
            throw new ProtocolException("Control frames must be final.");
        }
        boolean reservedFlag = (b0 & 0x40) != 0;

        // rsv1 is only allowed on text and binary frames
        if (frameOpcode != 1 && frameOpcode != 2) {
            if (reservedFlag) {
                throw new ProtocolException("Unexpected rsv1 flag");
            }
        } else {
            // rsv1 on a text or binary frame marks it compressed, and is accepted only when
            // allowRsv1 was given.
            if (reservedFlag) {
                if (!allowRsv1) {
                    throw new ProtocolException("Unexpected rsv1 flag");
                }
                compressed = true;
            } else {
                compressed = false;
            }
        }

        if ((b0 & 0x20) != 0) {
            throw new ProtocolException("Unexpected rsv2 flag");
        }

        if ((b0 & 0x10) != 0) {
            throw new ProtocolException("Unexpected rsv3 flag");
        }

        final byte b1 = buffer.readByte();
        // The high bit of the second byte is the mask flag, and masked frames are rejected right
        // away.
        if ((b1 & 0x80) != 0) {
            masked = true;
        }
        if (masked) {
            throw new ProtocolException("Server-sent frames must not be masked.");
        }
        // The low seven bits give the length, or flag an extension. 0x7E reads two more bytes
        // masked to unsigned, so 0xFFFF gives 65535. 0x7F reads eight bytes, and a negative long,
        // meaning the top bit is set, is rejected.
        long length = b1 & 0x7f;
        this.payloadLength = length;

        // 126 and 127 announce a 16-bit or 64-bit extended length
        if (length == 126L) {
            payloadLength = buffer.readShort() & 0xffff;
        } else if (length == 127L && (payloadLength = buffer.readLong()) < 0L) {
            String hex = Long.toHexString(payloadLength);
            Intrinsics.checkNotNullExpressionValue(hex, "toHexString(this)");
            String message = "Frame length 0x" + hex + " > 0x7FFFFFFFFFFFFFFF";
            throw new ProtocolException(message);
        }

        // Control payloads are capped at 125 bytes, so they may only use the one-byte length form.
        if (isControl && payloadLength > 125L) {
            throw new ProtocolException("Control frame must be less than 125B.");
        }

        if (masked) {
            byte[] key = maskKey;
            Intrinsics.checkNotNull(key);
            buffer.readFully(key);
        }
    }
}
