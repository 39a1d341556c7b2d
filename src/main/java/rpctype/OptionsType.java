package rpctype;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for {@code Options.type}: how a psrpc method is routed. It replaces the
 * deprecated bools queue (7), affinity_func (6) and multi (5) of Options.
 */
public enum OptionsType implements Internal.EnumLite {
    /** Servers join a queue; one of them gets each request. */
    QUEUE(0),
    /** Servers answer an affinity function for each request. */
    AFFINITY(1),
    /** Every server answers every request. */
    MULTI(2),
    UNRECOGNIZED(-1);

    private final int value;

    OptionsType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static OptionsType forNumber(int value) {
        for (OptionsType type : values()) {
            if (type != UNRECOGNIZED && type.value == value) return type;
        }
        return null;
    }
}
