/*
 * Size categories a rack module type declares: compact, normal or wide.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral

enum class RackModuleSize {
    COMPACT, NORMAL, WIDE
}
