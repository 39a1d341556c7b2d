/*
 * Field access through Unsafe at raw object offsets. Doubles and floats are stored and read as
 * their long and int bit patterns. Booleans and bytes use the fast or slow MemoryUtil routine
 * according to its hasFastPath flag.
 */
package app.wire;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        // longBitsToDouble reverses the doubleToLongBits used by putDouble, so a stored value
        // reads back bit for bit.
        return Double.longBitsToDouble(getLong(target, offset));
    }

    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        // hasFastPath is checked on every call, so the route follows whatever MemoryUtil currently
        // holds.
        if (MemoryUtil.hasFastPath) {
            MemoryUtil.putBooleanFast(target, offset, value);
        } else {
            MemoryUtil.putBooleanSlow(target, offset, value);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (MemoryUtil.hasFastPath) {
            MemoryUtil.putByteFast(target, offset, value);
        } else {
            MemoryUtil.putByteSlow(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        if (MemoryUtil.hasFastPath) {
            return MemoryUtil.getBooleanFast(target, offset);
        }
        return MemoryUtil.getBooleanSlow(target, offset);
    }
}
