/*
 * Holds one process-wide int. The overlay timers hide volumePanel only while it is 0.
 */
package roid.spikesroid.tv_remote_for_vizio;

public class SharedFlags {

    public static int flag;
}
