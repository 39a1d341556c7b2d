package com.lanvanor.audioeverywheresdk.helper.logic;

import java.util.concurrent.TimeUnit;

public class DateHelper {

    /**
     * The moment one week from now, in milliseconds since the epoch.
     */
    public static long getAWeekFromToday() {
        return System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7);
    }
}
