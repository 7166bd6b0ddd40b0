/*
 * Immutable record of a link id together with aId and bId.
 */
package com.talrotro.ccx_main.client.imgui.nodes

data class NodeLink(
    val linkId: Long,
    val aId: Long,
    val bId: Long
)
