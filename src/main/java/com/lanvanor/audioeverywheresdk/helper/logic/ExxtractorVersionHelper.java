/*
 * Maps a device's firmware version string to the API level the SDK should use, by comparing its
 * dot-separated numeric parts against fixed thresholds.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

public class ExxtractorVersionHelper {

    public FeaturesHelper.ExxtractorApiVersion getApiVersionFromBoxVersion(String boxVersion)
    {
        FeaturesHelper.ExxtractorApiVersion version = FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_1;

        // Thresholds are tested highest first. "2.35" reaches the partner-information level.
        // "2.15" fails the 2.30 test because 15 < 30, then passes 2.10 and gives version 2. "1.9"
        // passes neither and stays at version 1.
        if (isVersionGreaterOrEqualThan(boxVersion, "2.30"))
        {
            version =  FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION;
        }
        else if (isVersionGreaterOrEqualThan(boxVersion, "2.10"))
        {
            version =  FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2;
        }

        return version;
    }

    public boolean isVersionGreaterOrEqualThan(String actualVersion, String versionToCompare)
    {
        boolean result = false;

        // actualVersion must not be null, because split is called on it directly.
        String[] actualVersionArray = actualVersion.split("\\.");
        String[] versionToCompareArray = versionToCompare.split("\\.");

        // Only as many parts as the shorter string has are compared, so "2.30.1" against "2.30" is
        // decided by its first two parts and counts as equal.
        final int length = Math.min(actualVersionArray.length, versionToCompareArray.length);

        for (int i = 0; i < length; i++)
        {
            int actualNumberValue = 0;
            int compareNumberValue = 0;

            String actualStringValue = actualVersionArray[i];
            String compareStringValue = versionToCompareArray[i];

            // an unparseable part of the actual version counts as greater
            try
            {
                actualNumberValue = Integer.parseInt(actualStringValue);
            }
            catch (Exception ex)
            {
                result = true;
                break;
            }

            try
            {
                compareNumberValue = Integer.parseInt(compareStringValue);
            }
            catch (Exception ex)
            {
                // A non-numeric threshold part ends the loop with the result still false.
                break;
            }

            if (actualNumberValue > compareNumberValue)
            {
                result = true;
                break;
            }
            else if (actualNumberValue < compareNumberValue)
            {
                break;
            }
            else if( i == length - 1 && actualNumberValue == compareNumberValue)
            {
                result = true;
                break;
            }
        }

        return result;
    }
}
