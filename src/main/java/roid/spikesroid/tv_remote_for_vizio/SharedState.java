/*
 * Process-wide static values; tvFound starts at 0 and labels at null until assigned.
 */
package roid.spikesroid.tv_remote_for_vizio;

public class SharedState {
    public static int tvFound;
    public static String labels[];
}
