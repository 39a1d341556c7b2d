/*
 * Stores ints in an array that doubles when full; clear only resets the size, so the capacity is
 * kept.
 */
package collection;

import java.util.Arrays;

/**
 * Growable list of primitive ints (the amplitude buffers of RecordingController).
 */
public final class IntList {
    private int[] values = new int[16];
    private int size = 0;

    public void add(int value) {
        if (size == values.length) {
            // From 16 slots, the 17th add grows the array to 32, copying the existing values.
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return values[index];
    }

    public int size() {
        return size;
    }

    public void clear() {
        size = 0;
    }
}
