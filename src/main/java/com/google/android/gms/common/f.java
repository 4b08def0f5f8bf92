package com.google.android.gms.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.bl;

/**
 * Fragment that shows a dialog supplied through a(...) and forwards its cancellation to an
 * optional listener.
 */
public class f extends android.support.v4.app.DialogFragment {
	// dialog shown by this fragment
	private Dialog dialog = null;
	// listener notified when the dialog is cancelled
	private DialogInterface.OnCancelListener cancelListener = null;
	
	public f(){
		super();
	}
	/**
	 * Listeners already set on the dialog are cleared, so a cancel reaches the caller only through
	 * cancelListener, via onCancel below.
	 */
	public static f newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener){
		f fragment = new f();
		Dialog checkedDialog = bl.a(dialog, "Cannot display null dialog");
		checkedDialog.setOnCancelListener(null);
		checkedDialog.setOnDismissListener(null);
		fragment.dialog = checkedDialog;
		if(cancelListener != null)
			fragment.cancelListener = cancelListener;
		return fragment;
	}
	@Override
	public void show(android.support.v4.app.FragmentManager fragmentManager, String tag){
		super.show(fragmentManager, tag);
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		// An instance made with the public constructor instead of newInstance(...) reaches here with dialog still
		// null.
		if(dialog == null)
			setShowsDialog(false);
		return dialog;
	}
	@Override
	public void onCancel(DialogInterface dialog){
		// cancelListener stays null when newInstance(...) got a null listener, and a cancel is then ignored.
		if(cancelListener != null)	
			cancelListener.onCancel(dialog);
	}
}
