package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

// Fonte de body HTTP com tamanho conhecido via Content-Length: lê no máximo esse total e detecta conexão encerrada cedo (ProtocolException)
public final class FixedLengthSource extends ForwardingSource2 {

	// Conexão de origem; recebida no construtor
	public final HttpConnection upstream;

	// Bytes ainda a serem lidos pelo tamanho conhecido do conteúdo
	public long bytesRemaining;

	public FixedLengthSource(HttpConnection httpConnection,
			long l) {
		super(httpConnection);
		this.upstream = httpConnection;
		this.bytesRemaining = l;
		// An empty body ends input at once, so the connection is released without a read.
		if (l == 0) endOfInput();
	}

	// Ao fechar antes do fim, tenta descartar o restante em até 100 ms; se não conseguir, cancela a conexão
	@Override
	public final void close() {
		if (this.closed) return;
		if (this.bytesRemaining != 0) {
			TimeUnit timeUnit = TimeUnit.MILLISECONDS;
			byte[] bArr = TimeoutUtil.noTimeout;
			boolean z = false;
			try {
				// Draining the rest within 100 ms lets the connection be reused. On failure or
				// IOException it is cancelled instead.
				z = TimeoutUtil.discardWithin(this, 100);
			} catch (IOException unused) {
			}
			if (!z) {
				this.upstream.connection.cancel();
				endOfInput();
			}
		}
		this.closed = true;
	}

	// Lê no máximo o que ainda falta pelo Content-Length; lança ProtocolException se o fluxo terminar antes
	@Override
	public final long read(Buffer buffer, long j) {
		try {
			if (j < 0) throw new IllegalArgumentException(
					StringHelper.builderOf("byteCount < 0: ", j).toString());
			if (this.closed) throw new IllegalStateException("closed");
			long j2 = this.bytesRemaining;
			if (j2 == 0) return -1;
			// Never requests past the body. Example: 10 bytes left and 8192 asked reads at most
			// 10.
			long s = super.read(buffer, Math.min(j2, j));
			// Input ended with bytes still owed, so the connection cannot be reused and is
			// cancelled before throwing.
			if (s == -1) {
				this.upstream.connection.cancel();
				ProtocolException protocolException = new ProtocolException(
						"unexpected end of stream");
				endOfInput();
				throw protocolException;
			}
			long j3 = this.bytesRemaining - s;
			this.bytesRemaining = j3;
			if (j3 == 0) endOfInput();
			return s;
		} catch (Throwable thrown) {
			// Rethrows checked exceptions such as ProtocolException unchanged.
			throw sneakyThrow(thrown);
		}
	}

	// Relança a exceção sem exigir declaração de exceções verificadas
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
