/*
 * Lists every content row together with the part sheet that owns it. The declaration order is the
 * drawing order, so moving an entry moves its row, and one sheet's entries are interleaved with
 * other sheets' entries.
 */
package io.github.bralefen.honorduo.ui

/**
 * The content rows of the part sheets, in the order `ContentControlRow` draws them by ordinal;
 * [owner] is the sheet that lists the row (see `ContentControlsKt.contentControlsFor`). Wifi, Type
 * and PerfPair draw no row.
 */
enum class ContentControl(val owner: TrioSettingsPart) {
    Enabled(TrioSettingsPart.Appearance),
    Style(TrioSettingsPart.Appearance),
    AntiBurnIn(TrioSettingsPart.Appearance),
    /**
     * Mobile entries sit at ordinals 3, 6, 7, 8, 9, 10 and 18, so a Mobile entry added at the end
     * would come after StackStyle in ordinal order, not after ShowSim2.
     */
    SignalColumns(TrioSettingsPart.Mobile),
    Wifi(TrioSettingsPart.Wifi),
    Type(TrioSettingsPart.Type),
    DataSimOnly(TrioSettingsPart.Mobile),
    StackedSignal(TrioSettingsPart.Mobile),
    ShowMobileActivity(TrioSettingsPart.Mobile),
    ShowSim1(TrioSettingsPart.Mobile),
    ShowSim2(TrioSettingsPart.Mobile),
    Value(TrioSettingsPart.Value),
    ShowPercent(TrioSettingsPart.Value),
    ChargingShowsValue(TrioSettingsPart.Value),
    Bolt(TrioSettingsPart.Bolt),
    BoltAnim(TrioSettingsPart.Bolt),
    MobileType(TrioSettingsPart.Type),
    PerfPower(TrioSettingsPart.Readouts),
    StackStyle(TrioSettingsPart.Mobile),
    StackLabel(TrioSettingsPart.Type),
    TypeHideOnWifi(TrioSettingsPart.Type),
    PerfRunning(TrioSettingsPart.Readouts),
    PerfTemp(TrioSettingsPart.Readouts),
    PerfTempChargingOnly(TrioSettingsPart.Readouts),
    PerfFps(TrioSettingsPart.Readouts),
    PerfPair(TrioSettingsPart.Readouts),
    ClockLunar(TrioSettingsPart.Clock),
    ClockSeconds(TrioSettingsPart.Clock),
    ClockDate(TrioSettingsPart.Clock),
    ClockDateFormat(TrioSettingsPart.Clock),
    ClockWeekday(TrioSettingsPart.Clock),
    ClockWeekdayFormat(TrioSettingsPart.Clock),
}
