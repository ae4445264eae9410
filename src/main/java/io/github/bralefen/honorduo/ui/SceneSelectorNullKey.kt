package io.github.bralefen.honorduo.ui

import unnamed.m60

/**
 * Yields null for every argument, whatever its value.
 */
object SceneSelectorNullKey : m60 {
    override fun invoke(p1: Any?): Nothing? = null
}
