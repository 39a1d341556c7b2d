package zone;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

import org.threeten.bp.ZoneOffset;

/**
 * The shared serialization delegate for this package.
 */
public final class SerializationProxy implements Externalizable {
    /**
     * The type.
     */
    public byte type;
    /**
     * The object.
     */
    public Object object;

    /**
     * Constructor for deserialization.
     */
    public SerializationProxy() {
    }

    /**
     * Creates an instance.
     *
     * @param type  the type
     * @param object  the object
     */
    public SerializationProxy(byte type, Object object) {
        this.type = type;
        this.object = object;
    }

    /**
     * Implements the {@code readResolve} method and entry point for
     * deserialization.
     */
    private Object readResolve() {
        // Deserialization yields the wrapped object in place of this proxy.
        return object;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the type byte first, then the body, mirroring writeTyped.
        type = in.readByte();
        object = readTyped(type, in);
    }

    /**
     * Reads a type byte followed by an object of that type.
     *
     * @param in  the input
     * @return the object
     * @throws IOException if an error occurs
     */
    public static Object read(DataInput in) throws IOException {
        // Used for values written by writeTyped outside Java object serialization.
        return readTyped(in.readByte(), in);
    }

    /**
     * Reads an object of the correct type with fixed format.
     *
     * @param type  the type to read
     * @param in  the input
     * @return the object
     * @throws IOException if an error occurs
     */
    public static Object readTyped(byte type, DataInput in) throws IOException {
        // These codes must match writeTyped: 1 for StandardZoneRules, 2 for ZoneOffsetTransition,
        // 3 for ZoneOffsetTransitionRule. Any other code rejects the stream.
        switch (type) {
            case 1:
                return StandardZoneRules.read(in);
            case 2:
                return ZoneOffsetTransition.read(in);
            case 3:
                return ZoneOffsetTransitionRule.read(in);
        }
        throw new StreamCorruptedException("Unknown serialized type");
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        writeTyped(type, object, out);
    }

    /**
     * Writes an instance of the correct type with fixed format.
     *
     * @param type  the type to write
     * @param object  the object to write
     * @param out  the output
     * @throws IOException if an error occurs
     */
    public static void writeTyped(byte type, Object object, DataOutput out) throws IOException {
        // The type byte is written before the switch, so an unknown type leaves that byte in the
        // output ahead of the exception.
        out.writeByte(type);
        switch (type) {
            case 1:
                ((StandardZoneRules) object).writeRules(out);
                return;
            case 2:
                ((ZoneOffsetTransition) object).write(out);
                return;
            case 3:
                ((ZoneOffsetTransitionRule) object).write(out);
                return;
        }
        throw new InvalidClassException("Unknown serialized type");
    }

    /**
     * Writes the state.
     *
     * @param offset  the offset
     * @param out  output to write to
     * @throws IOException if an error occurs
     */
    public static void writeOffset(ZoneOffset offset, DataOutput out) throws IOException {
        int offsetSecs = offset.getTotalSeconds();
        // Offsets that are whole multiples of 900 seconds take one signed byte holding their count
        // of quarter-hours. Any other offset stores the marker 127 followed by a four-byte int.
        // Example: +05:30 is 19800 s and is written as 22; -05:00 is written as -20; 3601 s is
        // written as 127, then 3601. The marker only works while quarter-hour counts stay below
        // 127.
        int offsetByte = offsetSecs % 900 == 0 ? offsetSecs / 900 : 127;  // compress to -72 to +72
        out.writeByte(offsetByte);
        if (offsetByte == 127) {
            out.writeInt(offsetSecs);
        }
    }

    /**
     * Reads the state.
     * @param in  input to read from
     * @return the zone offset, not null
     * @throws IOException if an error occurs
     */
    public static ZoneOffset readOffset(DataInput in) throws IOException {
        int offsetByte = in.readByte();
        // readByte is signed, so negative counts come back negative.
        return (offsetByte == 127 ? ZoneOffset.ofTotalSeconds(in.readInt()) : ZoneOffset.ofTotalSeconds(offsetByte * 900));
    }

    /**
     * Writes the state.
     *
     * @param epochSec  the epoch seconds, at least 3 bytes will be written
     * @param out  output to write to
     * @throws IOException if an error occurs
     */
    public static void writeEpochSecond(long epochSec, DataOutput out) throws IOException {
        // The range from -4575744000 (inclusive) to 10413792000 (exclusive) holds 16655040
        // quarter-hours, which is under 2^24. The largest first byte is 254, so 255 stays free as
        // the marker for a full eight-byte value. Example: 0 becomes 5084160 and is written as 77,
        // 148, 0. Values off the quarter-hour or out of range take nine bytes.
        if (epochSec >= -4575744000L && epochSec < 10413792000L && epochSec % 900 == 0) {  // whole quarter-hours that fit in three bytes
            int store = (int) ((epochSec + 4575744000L) / 900);
            out.writeByte((store >>> 16) & 255);
            out.writeByte((store >>> 8) & 255);
            out.writeByte(store & 255);
        } else {
            out.writeByte(255);
            out.writeLong(epochSec);
        }
    }

    /**
     * Reads the state.
     * @param in  input to read from
     * @return the epoch seconds, not null
     * @throws IOException if an error occurs
     */
    public static long readEpochSecond(DataInput in) throws IOException {
        // Masked to 0..255 so the marker test and the shifts see an unsigned byte.
        int first = in.readByte() & 255;
        if (first == 255) {
            return in.readLong();
        } else {
            int second = (in.readByte() & 255);
            int third = (in.readByte() & 255);
            // The sum fits in an int, and multiplying by 900L widens it to long before it could
            // overflow.
            return (((first << 16) + (second << 8) + (third)) * 900L) - 4575744000L;
        }
    }

}
