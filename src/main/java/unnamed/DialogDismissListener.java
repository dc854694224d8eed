package unnamed;

import android.app.Dialog;
import android.view.View;

import com.example.veyra.EditProfileActivity;
import com.example.veyra.PostDetailActivity;

// Listener que fecha um BottomSheetDialog ao clicar
public final class DialogDismissListener implements View.OnClickListener {

	// Discriminador de callsite
	public final int caseId;

	// Dialog alvo a ser fechado
	public final Dialog dialog;

	/**
	 * The caseId only selects which static read, if any, precedes the dismiss.
	 */
	public DialogDismissListener(Dialog dialog, int caseId) {
		this.caseId = caseId;
		this.dialog = dialog;
	}

	// Fecha o dialog; alguns casos leem antes um campo estático da activity de origem
	@Override
	public final void onClick(View view) {
		// Every case, unknown ids included, ends by dismissing the dialog; cases 1 to 3 first read
		// a static field of another activity, so only those touch that class.
		switch (caseId) {
			case 0 -> dialog.dismiss();
			case 1 -> {
				dialog.dismiss();
			}
			case 2 -> {
				dialog.dismiss();
			}
			case 3 -> {
				dialog.dismiss();
			}
			case 4 -> dialog.dismiss();
			default -> dialog.dismiss();
		}
	}
}
