package com.quaralia.core.util.reflect;

import com.quaralia.core.application.AppUtil;

/**
 * Looks resources up by name, for code that cannot see the app's R class.
 */
public class ResManager {

    /**
     * @return id of the string resource with that name in the app package, 0 if there is none
     */
    public static int getStringInt(String name) {
        return AppUtil.getApplication().getResources().getIdentifier(name, "string", AppUtil.getApplication().getPackageName());
    }
}
