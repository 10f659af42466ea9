/*
 * Holds one process-wide static switch, false until some code sets it.
 */
package com.common.core.flags;

public abstract class GlobalFlags {
    public static boolean enabled;
}
