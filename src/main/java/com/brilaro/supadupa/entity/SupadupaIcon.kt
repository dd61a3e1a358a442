/*
 * Names one drawable inside an icon pack, identified by the pack's package name.
 */
package com.brilaro.supadupa.entity

data class SupadupaIcon(
        val iconPackPackage: String,

        val drawableName: String
)
