package unnamed;

import java.util.concurrent.Executor;

// Executor de dois modos: o modo 0 posta o comando num Handler; os demais o executam na thread atual
public final class ThreadExecutor implements Executor {

	// Discriminador de callsite
	public final int kind;

	public ThreadExecutor(int i) {
		this.kind = i;
	}

	/**
	 * Kind 0 returns at once and runs the command later on the Handler's thread. Other kinds
	 * finish it on the caller's thread first.
	 */
	@Override
	public final void execute(Runnable runnable) {
		switch (kind) {
			case 0 -> CharArrayHolder.mainHandler().post(runnable);
			default -> runnable.run();
		}
	}
}
