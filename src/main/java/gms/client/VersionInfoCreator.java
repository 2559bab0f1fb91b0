/*
 * Rebuilds a VersionInfo by walking SafeParcel fields until nextField returns 0. A field missing
 * from the parcel keeps its default of 0 or false, and a repeated id keeps the last value read.
 * Because nextField always jumps to the recorded end of the field, a known id whose value has an
 * unexpected size still leaves the reader aligned.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the fields that VersionInfo.writeToParcel writes, by id.
 */
public class VersionInfoCreator implements Parcelable.Creator<VersionInfo> {
    @Override
    public VersionInfo createFromParcel(Parcel parcel) {
        SafeParcel.Reader reader = new SafeParcel.Reader(parcel);
        int version = 0;
        boolean hasAccess = false;
        boolean hasVerified = false;
        int minVersion = 0;
        int maxVersion = 0;
        // 0 cannot be a field id here, since it marks the end of the object.
        for (int id = reader.nextField(); id != 0; id = reader.nextField()) {
            switch (id) {
                case 1:
                    version = reader.readInt();
                    break;
                case 2:
                    hasAccess = reader.readBoolean();
                    break;
                case 3:
                    hasVerified = reader.readBoolean();
                    break;
                case 4:
                    minVersion = reader.readInt();
                    break;
                case 5:
                    maxVersion = reader.readInt();
                    break;
                default:
                    // An unknown id is skipped by the next nextField.
                    break;
            }
        }
        // The argument order matches ids 1 to 5.
        return new VersionInfo(version, hasAccess, hasVerified, minVersion, maxVersion);
    }

    @Override
    public VersionInfo[] newArray(int size) {
        // Required by Parcelable.Creator; the elements start out null.
        return new VersionInfo[size];
    }
}
