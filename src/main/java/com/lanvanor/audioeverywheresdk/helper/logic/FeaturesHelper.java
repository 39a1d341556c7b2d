package com.lanvanor.audioeverywheresdk.helper.logic;

/**
 * Features that depend on the exxtractor the SDK talks to.
 */
public class FeaturesHelper {

    /**
     * Versions of the exxtractor API; the box version picks one (see ExxtractorVersionHelper) and
     * a channel may carry its own as a number.
     */
    public enum ExxtractorApiVersion {
        EXXTRACTOR_API_VERSION_1(1),
        EXXTRACTOR_API_VERSION_2(2),
        EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION(3);

        private final int number;

        ExxtractorApiVersion(int number) {
            this.number = number;
        }

        /**
         * Returns the version with the given number; an unknown number means version 1.
         */
        public static ExxtractorApiVersion fromInteger(int number) {
            for (ExxtractorApiVersion version : values()) {
                if (version.number == number) {
                    return version;
                }
            }
            return EXXTRACTOR_API_VERSION_1;
        }
    }
}
