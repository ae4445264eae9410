/*
 * Lists the collapsible groups of the geometry settings page in declaration order, each carrying
 * the string resource for its header title.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 模块几何页的「可折叠分组」。每个枚举项对应设置页里一个 header 标题，[titleRes] 是该标题的字符串资源。
 *
 * <p>enum 名是代码里的分组标识符；UI 标题走字符串资源。
 */
public enum GeometryGroup {
    Scale(R.string.group_scale),
    Stroke(R.string.group_stroke),
    Text(R.string.group_text),
    Type(R.string.group_type),
    OutSignal(R.string.group_out_signal),
    Layout(R.string.group_layout),
    Track(R.string.group_track);

    /**
     * Resource id of this group's header title, fixed per constant.
     */
    private final int titleRes;

    GeometryGroup(int titleRes) {
        this.titleRes = titleRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    /**
     * Built once from values(), so getEntries returns the same list in declaration order.
     */
    private static final EnumEntries<GeometryGroup> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GeometryGroup> getEntries() {
        return $ENTRIES;
    }
}
