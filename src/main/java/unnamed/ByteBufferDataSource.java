package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Fonte de dados que serve bytes de um ByteBuffer em memória para o player de mídia (implementação de MediaDataSource)
public final class ByteBufferDataSource extends MediaDataSource {

	// Buffer de origem dos bytes
	public final ByteBuffer buffer;

	public ByteBufferDataSource(ByteBuffer byteBuffer) {
		this.buffer = byteBuffer;
	}

	// Sem recursos a liberar
	@Override
	public final void close() {
	}

	// Tamanho total do buffer em bytes (limite)
	@Override
	public final long getSize() {
		return buffer.limit();
	}

	// Lê até length bytes a partir da posição pos; devolve -1 quando pos está além do fim
	@Override
	public final int readAt(long pos, byte[] b, int offset, int length) {
		if (pos >= buffer.limit()) return -1;
		((Buffer) buffer).position((int) pos);
		// Example: limit 100, pos 90, length 32 copies 10 bytes.
		int bytesToWrite = Math.min(length, buffer.remaining());
		buffer.get(b, offset, bytesToWrite);
		return bytesToWrite;
	}
}
