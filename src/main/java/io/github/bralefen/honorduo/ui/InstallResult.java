/*
 * Enumerates the three outcomes an installer request can report.
 */
package io.github.bralefen.honorduo.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 安装器返回结果的类型化结构。
 */
public enum InstallResult {
    /** 安装已开始 */
    Started,
    /** 需要用户授予安装权限 */
    NeedsPermission,
    /** 没有可用的安装器 */
    NoInstaller;

    /**
     * Cached once; getEntries returns this list in declaration order, Started first.
     */
    private static final EnumEntries<InstallResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InstallResult> getEntries() {
        return $ENTRIES;
    }
}
