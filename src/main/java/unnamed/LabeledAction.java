package unnamed;

import kotlin.jvm.functions.Function0;

// Ação com rótulo, um valor inteiro associado e o bloco a executar
public final class LabeledAction {

	// Rótulo da ação
	public final String title;

	// Valor inteiro associado à ação
	public final int priority;

	// Bloco da ação
	public final Function0 action;

	/**
	 * The int comes first here, then the label, unlike the field order.
	 */
	public LabeledAction(int priorityValue, String labelText,
			Function0 actionBlock) {
		this.title = labelText;
		this.priority = priorityValue;
		this.action = actionBlock;
	}
}
