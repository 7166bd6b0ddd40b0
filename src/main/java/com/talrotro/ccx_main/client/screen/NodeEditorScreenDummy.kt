/*
 * A screen for a node editor that draws nothing itself and only handles keys. Escape closes it
 * through method_25419, and the other key override also reports Escape as handled. Delete reads
 * the ids of the links selected in NodeEditor. For each one found in CCXClient.links, it calls
 * CCXClient.triggerInOrOutDisconnect and then removes the link from that list.
 */
package com.talrotro.ccx_main.client.screen

import com.talrotro.ccx_main.client.CCXClient
import com.talrotro.ccx_main.client.imgui.nodes.NodeLink
import imgui.extension.nodeditor.NodeEditor
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW

class NodeEditorScreenDummy : class_437(class_2561.method_43470("")) {
    override fun method_25394(
        guiGraphics: class_332,
        mouseX: Int,
        mouseY: Int,
        partialTick: Float
    ) {
        // Intentionally draws nothing
    }
    override fun method_16803(
        keyCode: Int,
        scanCode: Int,
        modifiers: Int
    ): Boolean {
        // Escape is the only key this override reports as handled; every other key returns false.
        if(keyCode == GLFW.GLFW_KEY_ESCAPE) return true
        return false
    }
    override fun method_25404(
        keyCode: Int,
        scanCode: Int,
        modifiers: Int
    ): Boolean {

        when(keyCode){
            GLFW.GLFW_KEY_ESCAPE -> {
                method_25419()
                return true
            }
            GLFW.GLFW_KEY_DELETE ->{
                // The buffer is sized by the count of all selected objects, so it has room for
                // every selected link id.
                val s = NodeEditor.getSelectedObjectCount()
                val keys = LongArray(s)
                NodeEditor.getSelectedLinks(keys, keys.size)
                // Matches are gathered here and removed only after both loops end, so
                // CCXClient.links is never changed while it is being iterated.
                val toRemove = mutableListOf<NodeLink>()
                keys.forEach { key ->
                    CCXClient.links.forEach { link ->
                        if(link.linkId == key) {
                            CCXClient.triggerInOrOutDisconnect(link)
                            toRemove.add(link)
                        }
                    }
                }
                CCXClient.links.removeAll(toRemove)
            }
        }
        // Delete also reaches this line, so it reports false even after links were removed.
        return false
    }
    override fun method_25421(): Boolean {return false}
}
