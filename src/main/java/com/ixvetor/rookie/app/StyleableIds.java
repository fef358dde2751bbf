/*
 * Holds public constant int arrays named itemAttrs, extraAttrs, radioAttrs, listAttrs and
 * rowAttrs, plus the empty emptyAttrs. The arrays themselves are mutable, so any write to an
 * element is seen by every user.
 */
package com.ixvetor.rookie.app;

public final class StyleableIds {
    public static final int[] itemAttrs = new int[] { 2130771988, 2130771989,
            2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
            2130771995, 2130771996 };
    public static final int[] emptyAttrs = new int[] {};
    public static final int[] extraAttrs = new int[] { 2130771987 };
    public static final int[] radioAttrs = new int[] { 2130772003, 2130772004,
            2130772005, 2130772006 };
    public static final int[] listAttrs = new int[] { 2130771997, 2130771998 };
    public static final int[] rowAttrs = new int[] { 2130771999, 2130772000,
            2130772001, 2130772002 };
}
