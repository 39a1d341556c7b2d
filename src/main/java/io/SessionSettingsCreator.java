/*
 * Parcelable creator that rebuilds a SessionSettings from a safe-parcel. It reads field headers
 * until the object's end position and stores each field by id. Ids 6 through 32 are all ints, and
 * the remaining ids carry a string list, an int array, a long, a string, a binder and two
 * booleans. The constructor then receives every field in ascending id order, so the argument
 * position equals the field id minus 1.
 */
package io;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class SessionSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position marks where this object's data stops, and the loop reads fields until
        // it reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each int field defaults to 0 when absent. A parcel with no id 10, for example, passes 0
        // as the ninth constructor argument.
        int intField6 = 0;
        int intField7 = 0;
        int intField8 = 0;
        int intField9 = 0;
        int intField10 = 0;
        int intField11 = 0;
        int intField12 = 0;
        int intField13 = 0;
        int intField14 = 0;
        int intField15 = 0;
        int intField16 = 0;
        int intField17 = 0;
        int intField18 = 0;
        int intField19 = 0;
        int intField20 = 0;
        int intField21 = 0;
        int intField22 = 0;
        int intField23 = 0;
        int intField24 = 0;
        int intField25 = 0;
        int intField26 = 0;
        int intField27 = 0;
        int intField28 = 0;
        int intField29 = 0;
        int intField30 = 0;
        int intField31 = 0;
        int intField32 = 0;
        // Other defaults are false for the booleans, null for the array, string, binder and list,
        // and 0 for the long.
        boolean boolField34 = false;
        boolean boolField35 = false;
        int[] intArray = null;
        String stringField5 = null;
        IBinder binder = null;
        ArrayList stringList = null;
        long longField4 = 0;
        // One header is read per field, so the order of fields in the parcel does not matter. A
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Ids 2 to 5 carry the string list, int array, long and string, in that order.
                case 2:
                    stringList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 3:
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 4:
                    longField4 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                // From id 6 through id 32 every case reads an int into the variable numbered after
                // its id, which is 27 ints in all.
                case 6:
                    intField6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    intField8 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    intField9 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    intField10 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 11:
                    intField11 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    intField12 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    intField13 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    intField14 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    intField15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    intField16 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 17:
                    intField17 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 18:
                    intField18 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 19:
                    intField19 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 20:
                    intField20 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    intField21 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 22:
                    intField22 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 23:
                    intField23 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    intField24 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 25:
                    intField25 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 26:
                    intField26 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 27:
                    intField27 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 28:
                    intField28 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 29:
                    intField29 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 30:
                    intField30 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    intField31 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 32:
                    intField32 = SafeParcelReader.readInt(parcel, header);
                    break;
                // Id 33 is a binder, and ids 34 and 35 are booleans.
                case 33:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 34:
                    boolField34 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 35:
                    boolField35 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Fields with unknown ids are skipped, so a parcel that carries extra fields still
                // decodes.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The 34 arguments map to ids 2 through 35. For example, id 6 is the fifth argument and id
        // 35 is the last.
        return new SessionSettings(stringList, intArray, longField4, stringField5, intField6, intField7, intField8, intField9, intField10, intField11, intField12, intField13, intField14, intField15, intField16, intField17, intField18, intField19, intField20, intField21, intField22, intField23, intField24, intField25, intField26, intField27, intField28, intField29, intField30, intField31, intField32, binder, boolField34, boolField35);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionSettings[i];
    }
}
