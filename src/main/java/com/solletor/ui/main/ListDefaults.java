package com.solletor.ui.main;

/** The page sizes of the lists. */
public final class ListDefaults {
    public static final int DEFAULT = 30;
}
