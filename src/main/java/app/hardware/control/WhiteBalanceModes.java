/*
 * Lists white-balance mode names in a fixed order and exposes them as both an array and a list.
 */
package app.hardware.control;

import java.util.Arrays;
import java.util.List;

public class WhiteBalanceModes {
    public static List<String> modeList;

    public static String[] modeNames = {
            "Disable",
            "Auto",
            "Sunny",//日光
            "Cloudy",//阴天
            "Home",
            "Office",
            "Night",//夜晚
            "Custom",//自定义
            "HighColorTemperature",
            "LowColorTemperature",
            "AutoColorTemperature",
            "CustomColorTemperature",
            "Indoor", "Outdoor",
            "ATW", "Manual", "AutoOutdoor",
            "SodiumAuto", "Sodium",
            "ManualDatum", "PartWhiteBalance"
    };

    static {
        // Arrays.asList wraps the array without copying, so writes to modeNames show through
        // modeList, and the list cannot grow or shrink.
        modeList = Arrays.asList(modeNames);
    }

}
