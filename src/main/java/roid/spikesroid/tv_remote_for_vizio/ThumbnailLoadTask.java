/*
 * Background job for the share screen that builds the media list and then caches square thumbnails
 * for a window of rows. On the first run after a tab switch (loadState 0) it marks the load
 * started, sets the window to rows 0 through 14, loads the list for the current media type and has
 * the UI thread refresh. Every run then walks rangeStart to rangeEnd and stores a thumbnail for
 * each existing file in the static bitmapCache, keyed by path, posting an adapter refresh after
 * each row. When it ends it dismisses the progress dialog if the screen is still alive.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;

class ThumbnailLoadTask extends AsyncTask {
    final ShareMedia media;

    ThumbnailLoadTask(ShareMedia media) {
        super();
        this.media = media;
    }

    /**
     * Any exception that escapes the branches ends the pass: its stack trace is printed, null is
     * returned, and the thumbnails cached so far stay.
     */
    protected Void doInBackground(Void avoid[]) {
        try {
            if (media.loadState == 0) {
                // Set to 1 before loading, so later runs skip the list reload and only fetch
                // thumbnails for the current window.
                media.loadState = 1;
                media.rangeStart = 0;
                // The bounds are inclusive, so the first window covers 15 rows, 0 through 14.
                media.rangeEnd = 14;
                if (media.mediaType == 1) {
                    media.loadImageList();
                } else if (media.mediaType == 2) {
                    media.loadVideoList();
                } else if (media.mediaType == 3) {
                    media.loadAudioList();
                }
                // An empty list gets no refresh from here.
                if (media.itemCount != 0) {
                    ThumbnailsUpdateRunnable updateRunnable = new ThumbnailsUpdateRunnable(this);
                    media.runOnUiThread(updateRunnable);
                }
            }
            // Thumbnails need a non-empty cursor even for audio, though audio reads its paths from
            // mediaPaths.
            if (media.cursor != null) {
                if (media.cursor.getCount() > 0) {
                    // The row's _id is the media-store id that getThumbnail takes.
                    int idColumn = media.cursor.getColumnIndex("_id");
                    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and half height, a quarter of the
                    // pixels, before scaling to thumbSize.
                    options.inSampleSize = 2;

                    if (media.mediaType == 1) {
                        // The loop stops early if the cursor is closed while it runs.
                        for (int x = media.rangeStart; x <= media.rangeEnd && !media.cursor.isClosed(); x++) {
                            media.cursor.moveToPosition(x);
                            int thumbId = media.cursor.getInt(idColumn);
                            int dataColumn = media.cursor.getColumnIndex("_data");
                            String imagePath = media.cursor.getString(dataColumn);
                            File imageFile = new File(imagePath);
                            // A row whose file no longer exists gets no cache entry, but a refresh
                            // is still posted for it.
                            if (imageFile.isFile()) {
                                Bitmap imageThumb = MediaStore.Images.Thumbnails.getThumbnail(media.getApplicationContext().getContentResolver(), thumbId, MediaStore.Images.Thumbnails.MINI_KIND, options);
                                // A null thumbnail falls back to the shared placeholder, which is
                                // already a thumbSize square.
                                imageThumb = imageThumb == null ? media.defaultThumb : Bitmap.createScaledBitmap(imageThumb, media.thumbSize, media.thumbSize, false);
                                ShareMedia.bitmapCache.put(imagePath, imageThumb);
                            }

                            ImageThumbUpdateRunnable imageUpdate = new ImageThumbUpdateRunnable(this);
                            media.runOnUiThread(imageUpdate);
                        }

                    } else if (media.mediaType == 2) {
                        for (int video = media.rangeStart; video <= media.rangeEnd && !media.cursor.isClosed(); video++) {
                            media.cursor.moveToPosition(video);
                            int videoId = media.cursor.getInt(idColumn);
                            int dataColumn = media.cursor.getColumnIndex("_data");
                            String videoPath = media.cursor.getString(dataColumn);
                            File videoFile = new File(videoPath);
                            // Unlike the image branch there is no null fallback: a null or failing
                            // thumbnail is caught here, so only that row goes without a cache
                            // entry and the loop goes on.
                            try {
                                if (videoFile.isFile()) {
                                    Bitmap videoThumb = MediaStore.Video.Thumbnails.getThumbnail(media.getApplicationContext().getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, options);
                                    videoThumb = Bitmap.createScaledBitmap(videoThumb, media.thumbSize, media.thumbSize, false);
                                    ShareMedia.bitmapCache.put(videoPath, videoThumb);
                                }
                            } catch (Exception exception) {
                                System.out.println((new StringBuilder("\nHELLO----------------------->2\n")).toString());
                            }
                            VideoThumbUpdateRunnable videoUpdate = new VideoThumbUpdateRunnable(this);
                            media.runOnUiThread(videoUpdate);
                        }

                    } else if (media.mediaType == 3) {
                        // Audio rows are read from mediaPaths by index rather than from the
                        // cursor.
                        int i1 = media.rangeStart;
                        String metaAlbumInfo = null;
                        String metaArtistInfo = null;
                        String metaGenreInfo = null;
                        // An index past the end of mediaPaths throws, and the outer catch then
                        // ends the pass.
                        while (i1 <= media.rangeEnd) {
                            String audiofilePath = media.mediaPaths[i1];
                            File audioFile = new File(audiofilePath);
                            if (audioFile.isFile()) {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(audiofilePath);
                                // getEmbeddedPicture returns null when the file has no art;
                                // rawart.length then throws, and the catch gives the track the
                                // placeholder.
                                byte rawart[] = retriever.getEmbeddedPicture();
                                Bitmap trackImage;
                                try {
                                    trackImage = BitmapFactory.decodeByteArray(rawart, 0, rawart.length);
                                    trackImage = Bitmap.createScaledBitmap(trackImage, media.thumbSize, media.thumbSize, false);
                                    metaAlbumInfo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                                    metaArtistInfo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                                    metaGenreInfo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
                                    if (metaAlbumInfo == null) {
                                        metaAlbumInfo = "Unknown Album";
                                    }
                                    if (metaArtistInfo == null) {
                                        metaArtistInfo = "Unknown Artist";
                                    }
                                    if (metaGenreInfo == null) {
                                        metaGenreInfo = "Unknown Genre";
                                    }
                                } catch (Exception exception) {
                                    trackImage = media.defaultThumb;
                                    if (metaAlbumInfo == null) {
                                        metaAlbumInfo = "Unknown Album";
                                    }
                                    if (metaArtistInfo == null) {
                                        metaArtistInfo = "Unknown Artist";
                                    }
                                    if (metaGenreInfo == null) {
                                        metaGenreInfo = "Unknown Genre";
                                    }
                                }
                                // The retriever is released once the art has been read, on both
                                // the success and the fallback path.
                                retriever.release();
                                // The key is the file path, as in the image and video branches.
                                ShareMedia.bitmapCache.put(audiofilePath, trackImage);
                            }
                            AudioThumbUpdateRunnable audiothumbupdate = new AudioThumbUpdateRunnable(this);
                            media.runOnUiThread(audiothumbupdate);
                            i1++;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called from onPostExecute on the UI thread; the dialog is touched only if the screen isn't
     * finishing and the dialog is showing.
     */
    protected void finishLoading(Void avoid) {
        if (!media.isFinishing() && media.progressDialog != null && media.progressDialog.isShowing()) {
            // The icon's animation is cleared before the dialog closes.
            media.progressIcon.setAnimation(null);
            media.progressDialog.dismiss();
        }
    }

    /**
     * Bridge for the raw AsyncTask type: the Object array is copied into a Void array so the typed
     * doInBackground above does the work.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return doInBackground(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        // Forwards the null result to finishLoading.
        finishLoading((Void) result);
    }

    @Override
    protected void onPreExecute() {
    }
}
