package com.zalrirel.jetpackperseotv.ui.screens.setting

/**
 * Resuelve la key del item en la posición indicada.
 */
internal class ItemKeyOf(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index falls outside items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
