package com.google.android.gms.common.stats;

import com.google.android.gms.b.wg;

/**
 * The time-out default of 600000 ms equals ten minutes.
 */
public final class e {

	// wake lock logging level
	public static wg wakeLocksLevel = wg.a("gms:common:stats:wakeLocks:level", Integer.valueOf(f.b));
	// wake lock time-out duration
	public static wg wakeLocksTimeOutDuration = wg.a("gms:common:stats:wakelocks:time_out_duration", Long.valueOf(600000L));
}
