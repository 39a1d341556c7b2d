/*
 * Parcelable creator that rebuilds a SessionInfo from a safe-parcel. It reads field headers until
 * the object's end position, stores each recognized field by its id, and then passes them all to
 * the constructor.
 */
package io;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position marks where this object's data stops, and the loop below reads fields
        // until it reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent from the parcel keeps its default: false for the flags and null
        // for the strings, binder and settings.
        boolean boolField6 = false;
        boolean boolField7 = false;
        String stringField2 = null;
        String stringField3 = null;
        IBinder binder = null;
        SessionSettings settings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may arrive in any order, and ids 2 to 7 are recognized. If an id repeats, the
            // later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    settings = (SessionSettings) SafeParcelReader.createParcelable(parcel, header, SessionSettings.CREATOR);
                    break;
                case 6:
                    boolField6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    boolField7 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Fields with unknown ids are skipped, so a parcel that carries extra fields still
                // decodes.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow ascending field id, 2 through 7.
        return new SessionInfo(stringField2, stringField3, binder, settings, boolField6, boolField7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionInfo[i];
    }
}
