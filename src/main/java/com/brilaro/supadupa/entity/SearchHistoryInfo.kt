/*
 * Pairs a text string with a mutable count of hits.
 */
package com.brilaro.supadupa.entity

data class SearchHistoryInfo(
        val text: String,

        var hitCount: Int
)
