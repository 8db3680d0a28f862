package com.mirarix.yzx.guopan.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The bridge methods that this app handles; Share, SwitchAccount and UserCenter do nothing here.
 */
public class SupportMethod {
    /**
     * Names must match exactly, case included. A bridge method left out of this set, such as
     * Share, is reported as unsupported.
     */
    private static final Set<String> METHODS = new HashSet<>(Arrays.asList(
            "InitDSBridge", "IsHasMethod", "Login", "SaveData", "Pay", "Toast", "SetScreen", "Logout"));

    public static boolean isSupportMethod(String methodName) {
        // A null name gives false.
        return METHODS.contains(methodName);
    }
}
