// Stand-in for a Play-services internal (shortened name f): the stats service and the "logging off" level.
package com.google.android.gms.common.stats;

import android.content.ComponentName;

public final class f {

    public static final ComponentName a =
            new ComponentName("com.google.android.gms", "com.google.android.gms.common.stats.GmsCoreStatsService");

    public static int b = 0;
}
