/*
 * Wraps a target and a kind code so a TrioHooks row or clock call can be posted as a Runnable; run
 * casts the target to the type its chosen method expects, so kind and target must match.
 */
package io.github.bralefen.honorduo.hook;

/** Runnable that dispatches to one of the TrioHooks row or clock tasks, selected by kind. */
public final class HookTask implements Runnable {
    public final byte kind;
    public final Object target;

    public HookTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                TrioHooks.updateRow((TrioHooks.Row) target);
                return;
            case 1:
                TrioHooks.refreshRow((TrioHooks.Row) target);
                return;
            case 2:
                TrioHooks.layoutRow((TrioHooks.Row) target);
                return;
            case 3:
                TrioHooks.redrawRow((TrioHooks.Row) target);
                return;
            // Every kind outside 0 to 3, including negative bytes, goes here, so the target must
            // be a BarClockView or the cast throws.
            default:
                TrioHooks.tickClock((TrioHooks.BarClockView) target);
                return;
        }
    }
}
