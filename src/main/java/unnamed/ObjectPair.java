package unnamed;

import java.io.Serializable;

// Par genérico imutável de dois objetos
public final class ObjectPair implements Serializable {

	// Primeiro elemento do par
	public final Object first;

	// Segundo elemento do par
	public final Object second;

	public ObjectPair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	// Igualdade estrutural: outro ObjectPair com elementos iguais (null-safe)
	@Override
	public final boolean equals(Object obj) {
		// Same instance short-circuits. A subclass cannot exist because the class is final, so
		// instanceof is exact.
		if (this == obj) return true;
		if (!(obj instanceof ObjectPair)) return false;
		ObjectPair other = (ObjectPair) obj;
		if (!RuntimeChecks.areEqual(this.first, other.first)) return false;
		if (!RuntimeChecks.areEqual(this.second, other.second)) return false;
		return true;
	}

	// Combina os hashcodes dos dois elementos
	@Override
	public final int hashCode() {
		// A null element hashes as 0. With Integer elements, (1, 2) hashes to 33 but (2, 1) to 63,
		// so order matters.
		return (this.first == null ? 0 : this.first.hashCode()) * 31 +
				(this.second != null ? this.second.hashCode() : 0);
	}

	// Representação textual "(first, second)"
	@Override
	public final String toString() {
		return "(" + this.first + ", " + this.second + ")";
	}
}
