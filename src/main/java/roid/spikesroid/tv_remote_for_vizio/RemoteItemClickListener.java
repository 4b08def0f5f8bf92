/*
 * Handles a pick from the custom remote's list dialog of row types. It always closes the dialog
 * first. Then it either shows a toast saying why the pick is refused, or adds the chosen row and
 * rebuilds the buttons. The checks run in order, and the first one that matches wins.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RemoteItemClickListener implements AdapterView.OnItemClickListener {

	private final CustomRemote remote;

	RemoteItemClickListener(CustomRemote remote) {
		this.remote = remote;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		remote.listDialog.dismiss();
		// The same position picks the label here and the row added by addCustomRemote, so the list
		// must share keyLabels' order.
		String label = remote.keyLabels[position];
		int buttonCount;

		if (remote.buttonsArray != null) {
			buttonCount = remote.buttonsArray.length;
		} else {
			buttonCount = 0;
		}

		// More than 50 visible codes blocks every pick, before any label is checked. A null
		// buttonsArray counts as 0.
		if (buttonCount > 50) {
			Toast.makeText(remote.context, CustomRemote.maxButtonLimitMessage,
					Toast.LENGTH_SHORT).show();
		} else if (remote.editedCodes == null && label.equals("A-B-C-D")) {
			Toast.makeText(remote.context, CustomRemote.notAllowedFirstRowMessage,
					Toast.LENGTH_SHORT).show();

		} else if (remote.deleteRowFlag == 1 && label.equals("A-B-C-D")) {
			Toast.makeText(remote.context, CustomRemote.onlyOneAbcdRowMessage,
					Toast.LENGTH_SHORT).show();

		} else if (remote.inputTextFlag == 1
				&& label.equals("Type Text")) {
			Toast.makeText(remote.context, CustomRemote.onlyOneTextRowMessage,
					Toast.LENGTH_SHORT).show();

		} else {
			System.out.println("position: " + position);
			// The returned array replaces editedCodes, and the buttons are rebuilt from it.
			remote.editedCodes = remote.addCustomRemote(position);
			remote.buildButtonLayout(remote.editedCodes);
		}

	}

}
