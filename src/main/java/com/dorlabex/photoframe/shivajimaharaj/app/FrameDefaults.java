/*
 * A single mutable static shared by the whole process; assigning it before the edit screen opens
 * changes which frame is shown first.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

/**
 * The frame the edit screen shows at start, an index into its fifteen frames (0..14).
 */
public class FrameDefaults {
    public static int defaultFrameIndex = 0;
}
