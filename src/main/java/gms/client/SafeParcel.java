package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This project's parcel layout: an object starts with its size, filled in by Writer.finish, and
 * each field is written as its id, its size in bytes, then its value. A reader takes fields by id
 * and skips any id that it does not know.
 */
public final class SafeParcel {
    private SafeParcel() {
    }

    public abstract static class AbstractParcelable implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static final class Writer {
        private Writer() {
        }

        /** Reserves the object's size and returns where it starts. */
        public static int begin(Parcel parcel) {
            int start = parcel.dataPosition();
            parcel.writeInt(0);
            return start;
        }

        public static void writeInt(Parcel parcel, int id, int value) {
            parcel.writeInt(id);
            parcel.writeInt(4);
            parcel.writeInt(value);
        }

        public static void writeBoolean(Parcel parcel, int id, boolean value) {
            writeInt(parcel, id, value ? 1 : 0);
        }

        /** Fills in the size of the object that begin started. */
        public static void finish(Parcel parcel, int start) {
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
    }

    public static final class Reader {
        private final Parcel parcel;
        private final int end;
        private int fieldEnd;

        public Reader(Parcel parcel) {
            this.parcel = parcel;
            int start = parcel.dataPosition();
            this.end = start + parcel.readInt();
            this.fieldEnd = parcel.dataPosition();
        }

        /** Moves past the current field, read or not, and returns the next one's id, or 0 at the object's end. */
        public int nextField() {
            this.parcel.setDataPosition(this.fieldEnd);
            if (this.fieldEnd >= this.end) {
                return 0;
            }
            int id = this.parcel.readInt();
            int size = this.parcel.readInt();
            this.fieldEnd = this.parcel.dataPosition() + size;
            return id;
        }

        public int readInt() {
            return this.parcel.readInt();
        }

        public boolean readBoolean() {
            return this.parcel.readInt() != 0;
        }
    }
}
