package rpcmodel;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code rpc.DispatchRuleResult}: the verdict of EvaluateSIPDispatchRules.
 */
public enum DispatchRuleResult implements Internal.EnumLite {
    /** Checks the request's pin: accepts, or rejects a missing/invalid pin (the request_pin era). */
    LEGACY_ACCEPT_OR_PIN(0),
    ACCEPT(1),
    REQUEST_PIN(2),
    REJECT(3),
    DROP(4),
    UNRECOGNIZED(-1);

    private final int value;

    DispatchRuleResult(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static DispatchRuleResult forNumber(int value) {
        for (DispatchRuleResult result : values()) {
            if (result != UNRECOGNIZED && result.value == value) return result;
        }
        return null;
    }
}
