package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares every selected file in one multi-item send intent, opened through a system chooser.
 */
class ShareAttachmentsClickListener implements android.view.View.OnClickListener {
    final ShareMedia media;

    ShareAttachmentsClickListener(ShareMedia media) {
        super();
        this.media = media;
    }

    public void onClick(View view) {
        // The selection is kept as one ';'-separated string. Each piece becomes one file Uri in
        // the stream list.
        media.selectedPaths = media.selectedPathsText.split(";");
        Intent viewintent = new Intent("android.intent.action.SEND_MULTIPLE");
        viewintent.setType("*/*");
        StringBuilder stringbuilder = (new StringBuilder("\"")).append(media.getResources().getString(R.string.app_name)).append("\" sent app attachments");
        viewintent.putExtra("android.intent.extra.SUBJECT", stringbuilder.toString());
        ArrayList arraylist = new ArrayList();
        String as[] = media.selectedPaths;
        int i = as.length;
        for (int j = 0; j < i; j++) {
            String temp = as[j];
            File file = new File(temp);
            arraylist.add(Uri.fromFile(file));
        }

        viewintent.putParcelableArrayListExtra("android.intent.extra.STREAM", arraylist);
        Intent viewintent1 = Intent.createChooser(viewintent, "Share via");
        media.startActivityForResult(viewintent1, 2000);
        // The selection is cleared as soon as the chooser starts, not when the result for request
        // code 2000 comes back.
        media.resetSelection();

        media.startBackgroundTask("hello");
    }
}
