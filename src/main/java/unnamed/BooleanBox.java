package unnamed;

import java.io.Serializable;

// Wrapper mutável de boolean
public final class BooleanBox implements Serializable {

	// Valor do booleano
	public boolean flag;

	// Representação em string do valor do booleano
	@Override
	public final String toString() {
		// Gives "false" until the flag is set, since boolean fields start false.
		return String.valueOf(flag);
	}
}
