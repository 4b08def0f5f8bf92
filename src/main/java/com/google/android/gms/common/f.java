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
	private Dialog Y = null;
	// listener notified when the dialog is cancelled
	private DialogInterface.OnCancelListener Z = null;
	
	public f(){
		super();
	}
	/**
	 * Listeners already set on the dialog are cleared, so a cancel reaches the caller only through
	 * Z, via onCancel below.
	 */
	public static f a(Dialog dial, DialogInterface.OnCancelListener cancelListener){
		f fragment = new f();
		Dialog dialog1 = (Dialog) bl.a(dial, "Cannot display null dialog");
		dialog1.setOnCancelListener(null);
		dialog1.setOnDismissListener(null);
		fragment.Y = dialog1;
		if(cancelListener != null)
			fragment.Z = cancelListener;
		return fragment;
	}
	@Override
	public void show(android.support.v4.app.FragmentManager fragmentManager, String tag){
		super.show(fragmentManager, tag);
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		// An instance made with the public constructor instead of a(...) reaches here with Y still
		// null.
		if(Y == null)
			setShowsDialog(false);
		return Y;
	}
	@Override
	public void onCancel(DialogInterface dialog){
		// Z stays null when a(...) got a null listener, and a cancel is then ignored.
		if(Z != null)	
			Z.onCancel(dialog);
	}
}
