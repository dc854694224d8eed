package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Wraps an error handler so it runs at most once.
 */
public final class OnceInvokeHandler extends AbstractCollector {

	// CAS que garante uma única invocação do handler
	public static final AtomicIntegerFieldUpdater INVOKED_UPDATER =
			AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class,
					"_invoked");

	// Bloco de handler de erro a invocar (uma vez)
	public final Function1 handler;

	// Flag de invocação usada como CAS
	private volatile int _invoked;

	public OnceInvokeHandler(Function1 function1) {
		this.handler = function1;
		this._invoked = 0;
	}

	// Encaminha invoke para handle e devolve Unit
	@Override
	public final Object invoke(Object obj) {
		handle((Throwable) obj);
		return Unit.INSTANCE;
	}

	// Invoca o handler apenas na primeira chamada; subsequentes são ignoradas
	@Override
	public final void handle(Throwable cause) {
		// The 0 to 1 swap succeeds for one caller only, even across threads.
		if (INVOKED_UPDATER.compareAndSet(this, 0, 1))
			handler.invoke(cause);
	}
}
