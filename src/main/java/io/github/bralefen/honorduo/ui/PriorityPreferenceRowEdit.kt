package io.github.bralefen.honorduo.ui

import unnamed.e41
import unnamed.eo1
import unnamed.gb
import unnamed.ps
import unnamed.um1
import unnamed.vw0
import unnamed.PointerEventChanges

internal suspend fun awaitPriorityEdit(scope: gb, onEdit: () -> Any?) {
    val down = eo1.b(scope, 2) as e41
    val inTimeout = (scope as um1).i().c()
    // Ends early once the pointer is lifted or moves past the touch slop; a timeout means a long press.
    val up = scope.o(inTimeout) {
        while (true) {
            val event = gb.T(this)
            // Only changes for the pointer that went down are considered; other pointers are
            // ignored.
            val change = (event as PointerEventChanges).changes.firstOrNull { ps.v((it as e41).a, down.a) } as e41?
            if (change != null && (!change.d
                    || vw0.c(vw0.d(change.c, down.c)) > (this as um1).i().d())) {
                return@o true
            }
        }
    }
    // An early lift or a drag past slop returns true and skips onEdit.
    if (up == null) onEdit()
}
