package com.dralaNia.utils;

public final class NicknameUtils {

    // The nickname as shown: an absent nickname shows as nothing.
    public static String format(String nickname) {
        // Never returns null; any other value, an empty one included, is returned unchanged.
        return nickname == null ? "" : nickname;
    }
}
