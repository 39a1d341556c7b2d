/*
 * Holds a recording's descriptive fields and carries them across an Android Parcel. writeToParcel
 * packs the fields into four arrays of strings, longs, ints and booleans. The Parcel constructor
 * reads them back in the same order and with the same array lengths, so the two methods must
 * change together. selected is the only mutable field and starts true for objects built from
 * values.
 */
package app.recording;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordingMetadata implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<RecordingMetadata> CREATOR = new Creator<RecordingMetadata>() {
        @Override
        public RecordingMetadata createFromParcel(Parcel source) {
            return new RecordingMetadata(source);
        }

        @Override
        public RecordingMetadata[] newArray(int size) {
            return new RecordingMetadata[size];
        }
    };

    public final String name;
    public final String path;
    public final String format;
    public final long startTime;
    public final long endTime;
    public final long size;
    public final int channels;
    public final int sampleRate;
    public final int bitrate;
    public boolean selected;
    public final boolean encrypted;

    /**
     * Parameter order differs from field order: format comes after the two times.
     */
    public RecordingMetadata(String name, String path,
                             long startTime, long endTime,
                             String format, long size, int channels,
                             int sampleRate, int bitrate, boolean encrypted) {
        this.name = name;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.format = format;
        this.size = size;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.selected = true;
        this.encrypted = encrypted;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String[] array1 = new String[]{name, path, format};
        dest.writeStringArray(array1);
        long[] array2 = new long[]{startTime, endTime, size};
        dest.writeLongArray(array2);
        int[] array3 = new int[]{channels, sampleRate, bitrate};
        dest.writeIntArray(array3);

        boolean[] array5 = new boolean[] {selected, encrypted};
        dest.writeBooleanArray(array5);
    }

    public RecordingMetadata(Parcel source) {
        // Each array size here must equal the length written, and the indexes must match the write
        // order in writeToParcel.
        String[] array1 = new String[3];
        source.readStringArray(array1);
        this.name = array1[0];
        this.path = array1[1];
        this.format = array1[2];

        long[] array2 = new long[3];
        source.readLongArray(array2);
        this.startTime= array2[0];
        this.endTime= array2[1];
        this.size= array2[2];

        int[] array3 = new int[3];
        source.readIntArray(array3);
        this.channels= array3[0];
        this.sampleRate= array3[1];
        this.bitrate= array3[2];

        boolean[] array5 = new boolean[2];
        source.readBooleanArray(array5);
        // When read from a parcel, selected keeps the written value instead of defaulting to true.
        this.selected= array5[0];
        this.encrypted= array5[1];
    }

}
