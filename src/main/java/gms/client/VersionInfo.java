/*
 * Carries five immutable values: a version, two flags and a min/max version pair. writeToParcel
 * writes them into a Parcel as a SafeParcel record with field ids 1 to 5, and CREATOR is a
 * VersionInfoCreator.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo extends SafeParcel.AbstractParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
    private final boolean hasAccess;
    private final boolean hasVerified;
    private final int maxVersion;
    private final int minVersion;
    private final int version;

    public VersionInfo(int version, boolean hasAccess, boolean hasVerified, int minVersion, int maxVersion) {
        this.version = version;
        this.hasAccess = hasAccess;
        this.hasVerified = hasVerified;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    public boolean isVerified() {
        return this.hasVerified;
    }

    public int getMinVersion() {
        return this.minVersion;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean hasAccessFlag() {
        return this.hasAccess;
    }

    public int getMaxVersion() {
        return this.maxVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // begin returns the record's start position. finish must receive that position after every
        // field has been written, so the record's length can be filled in.
        int start = SafeParcel.Writer.begin(parcel);
        // The ids 1 to 5 label each value in the parcel. Changing an id or a field's type changes
        // what a reader of this record finds under that id.
        SafeParcel.Writer.writeInt(parcel, 1, getVersion());
        SafeParcel.Writer.writeBoolean(parcel, 2, hasAccessFlag());
        SafeParcel.Writer.writeBoolean(parcel, 3, isVerified());
        SafeParcel.Writer.writeInt(parcel, 4, getMinVersion());
        SafeParcel.Writer.writeInt(parcel, 5, getMaxVersion());
        SafeParcel.Writer.finish(parcel, start);
    }
}
