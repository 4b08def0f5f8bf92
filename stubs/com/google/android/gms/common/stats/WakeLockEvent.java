// Stand-in for Play-services' WakeLockEvent: the wake-lock record put in the stats service's intent.
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WakeLockEvent implements Parcelable {

    private final long timeMillis;
    private final int eventType;
    private final String wakeLockName;
    private final int wakeLockType;
    private final List callingPackages;
    private final String key;
    private final long elapsedRealtime;
    private final int deviceState;
    private final String secondaryName;
    private final String hostPackage;
    private final float beginPowerPercentage;
    private final long timeout;

    public WakeLockEvent(long timeMillis, int eventType, String wakeLockName, int wakeLockType, List callingPackages,
            String key, long elapsedRealtime, int deviceState, String secondaryName, String hostPackage,
            float beginPowerPercentage, long timeout) {
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.wakeLockName = wakeLockName;
        this.wakeLockType = wakeLockType;
        this.callingPackages = callingPackages;
        this.key = key;
        this.elapsedRealtime = elapsedRealtime;
        this.deviceState = deviceState;
        this.secondaryName = secondaryName;
        this.hostPackage = hostPackage;
        this.beginPowerPercentage = beginPowerPercentage;
        this.timeout = timeout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in plain order with no field headers, while Play services' own
        // WakeLockEvent is written as a SafeParcelable with headed fields.
        out.writeLong(timeMillis);
        out.writeInt(eventType);
        out.writeString(wakeLockName);
        out.writeInt(wakeLockType);
        out.writeList(callingPackages);
        out.writeString(key);
        out.writeLong(elapsedRealtime);
        out.writeInt(deviceState);
        out.writeString(secondaryName);
        out.writeString(hostPackage);
        out.writeFloat(beginPowerPercentage);
        out.writeLong(timeout);
    }
}
