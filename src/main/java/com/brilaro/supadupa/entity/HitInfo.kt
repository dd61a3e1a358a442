/*
 * Holds a component's class and package with a mutable hit count and banned flag.
 */
package com.brilaro.supadupa.entity

data class HitInfo(
        val componentClass: String,

        val componentPackage: String,

        var hitCount: Int,

        var banned: Boolean
)
