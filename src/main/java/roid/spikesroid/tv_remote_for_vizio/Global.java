package roid.spikesroid.tv_remote_for_vizio;

/**
 * Flags the screens share.
 */
public class Global {

	// showImage
	// 1 after the viewer's "back to the TV" button (ExitAppClickListener): the media screen closes too.
	public static int exitFlag = 0;
}
