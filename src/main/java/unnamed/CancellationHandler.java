package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class CancellationHandler extends AbstractCollector {
	public final Wye continuation;

	public CancellationHandler(final Wye continuation) {
		super();
		this.continuation = continuation;
	}

	@Override
	public final Object invoke(
			final Object value) {
		// Treats the value as the cancellation cause and always returns Unit.INSTANCE.
		this.onCancel((Throwable)value);
		return Unit.INSTANCE;
	}

	@Override
	public final void onCancel(
			final Throwable cause) {
		final CancellationException exception = this.getJob().getCancellationException();
		final Wye continuation = this.continuation;
		// Cancels the continuation unless its dispatched delegate takes the cancellation itself.
		if ( !continuation.WVo() ? true : !( (RawValue)continuation.Wec).deferCancellation(exception) ) {
			continuation.thp(exception);
			if ( !continuation.WVo() ) {
				// Once cancelled, the handle is disposed and replaced with UnitResult.INSTANCE.
				final us handle = continuation.tcd;
				if (handle != null) {
					handle.dispose();
					continuation.tcd = UnitResult.INSTANCE;
				}
			}
		}
	}
}
