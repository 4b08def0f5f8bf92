/*
 * Shares the selected files through the system chooser. The semicolon-separated selectedPathsText
 * is split into paths, each path becomes a file Uri in one ACTION_SEND_MULTIPLE intent whose
 * subject names the app, and then the selection is reset and the background load restarted.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

class ShareAttachmentsClickListener implements android.view.View.OnClickListener {
    final ShareMedia media;

    ShareAttachmentsClickListener(ShareMedia media) {
        super();
        this.media = media;
    }

    public void onClick(View view) {
        // For example "/a.jpg;/b.jpg" gives two paths; String.split drops trailing empty strings,
        // so a final semicolon adds no entry.
        media.selectedPaths = media.selectedPathsText.split(";");
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("*/*");
        StringBuilder subject = (new StringBuilder("\"")).append(media.getResources().getString(R.string.app_name)).append("\" sent app attachments");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject.toString());
        ArrayList uris = new ArrayList();
        String paths[] = media.selectedPaths;
        int count = paths.length;
        for (int j = 0; j < count; j++) {
            String path = paths[j];
            File file = new File(path);
            uris.add(Uri.fromFile(file));
        }

        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Intent chooser = Intent.createChooser(sendIntent, "Share via");
        // The chooser starts with request code 2000, and the selection is reset at once, without
        // waiting for a result.
        media.startActivityForResult(chooser, 2000);
        media.resetSelection();

        media.startBackgroundTask("hello");
    }
}
