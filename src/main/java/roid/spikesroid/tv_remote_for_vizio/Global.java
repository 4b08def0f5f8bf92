package roid.spikesroid.tv_remote_for_vizio;

/**
 * State that the media screens share.
 */
public class Global {

	// ShareMedia (issue 12)
	// 1 after the image viewer's allshare1 button closed it (ExitAppClickListener).
	public static int exitFlag = 0;
}
