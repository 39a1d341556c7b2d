package com.lanvanor.audioeverywheresdk.helper.logic;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Colours travel as hex strings such as "#1A2B3C" (or "#AA1A2B3C" with alpha).
 */
public class ColorHelper {

    private static final Pattern HEX_COLOR = Pattern.compile("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    private static final Random RANDOM = new Random();

    /**
     * Trims the value and puts a "#" in front when it lacks one, e.g. " 1a2b3c" gives "#1a2b3c".
     * Null and empty values are returned as they are.
     */
    public static String formatColorString(String color) {
        if (color == null) {
            return null;
        }
        String formatted = color.trim();
        if (formatted.isEmpty() || formatted.startsWith("#")) {
            return formatted;
        }
        return "#" + formatted;
    }

    public static boolean isColorValid(String color) {
        return color != null && HEX_COLOR.matcher(color).matches();
    }

    public static String getWhiteColorAsString() {
        return "#FFFFFF";
    }

    public static String getRandomColor() {
        return String.format(Locale.US, "#%06X", RANDOM.nextInt(0x1000000));
    }
}
