/*
 * Configures the base padding decoration to skip the last item but not the first.
 */
package com.drabeza.blockbuilder.flow.util

class PaddingItemDecoration(padding: Int) : BasePaddingItemDecoration(padding,
    skipFirst = false,
    skipLast = true
)
