package unnamed;

import java.io.File;

// Carregador de modelos com três variantes: byte[], string de data URI de imagem e File
public final class ByteArrayModelLoader implements ResourceDecoder2 {

	// Discriminador de callsite
	public final int kind;

	// Dependência repassada ao fetcher de cada variante
	public final Object factory;

	public ByteArrayModelLoader(Object obj, int i) {
		this.kind = i;
		this.factory = obj;
	}

	// A variante 1 só aceita modelos cujo texto começa com "data:image"; as demais aceitam qualquer modelo
	@Override
	public final boolean handles(Object obj) {
		return switch (kind) {
			case 0 -> true;
			// A null model throws here. Only models whose text begins with "data:image" match.
			case 1 -> obj.toString().startsWith("data:image");
			default -> true;
		};
	}

	// Embrulha o modelo com uma chave do próprio modelo e o fetcher da variante
	@Override
	public final LoadData decode(Object modelObj, int width, int height,
			DecodeOptions options) {
		// Each kind fixes the types: 0 needs a byte[] model with a ByteCodec factory, 1 any model
		// with a MediaImageHelper, others a File with a ProtocolHelper. A mismatch throws
		// ClassCastException.
		return switch (kind) {
			case 0 -> {
				Object mediaObj = modelObj;
				yield new LoadData(new ObjectKey(mediaObj),
						new UriDataFetcher(1, (byte[]) mediaObj,
								(ByteCodec) factory));
			}
			case 1 ->
				new LoadData(new ObjectKey(modelObj),
						new FileFetcher(0, modelObj.toString(),
								(MediaImageHelper) factory));
			default -> {
				Object proxyObj = modelObj;
				yield new LoadData(new ObjectKey(proxyObj),
						new FileFetcher(1, (File) proxyObj,
								(ProtocolHelper) factory));
			}
		};
	}
}
