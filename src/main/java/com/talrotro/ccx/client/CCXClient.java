/*
 * Client-side setup: init only logs, and BERendererRegister binds five block entity types to
 * renderer constructors, including ComputerCraft's TurtleBlockEntityRenderer for the turtle
 * command entity.
 */
package com.talrotro.ccx.client;

import com.talrotro.ccx.CCX;
import com.talrotro.ccx.client.renderer.PCIeRenderer;
import com.talrotro.ccx.client.renderer.PCReaderRenderer;
import com.talrotro.ccx.client.renderer.RackRenderer;
import com.talrotro.ccx.client.renderer.UsbPortRenderer;
import com.talrotro.ccx.registry.CCXBlockEntities;
import com.talrotro.ccx.registry.CCXBlocks;

import dan200.computercraft.client.render.TurtleBlockEntityRenderer;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class CCXClient {
    public static void init() {
        CCX.LOGGER.info("CCX: Main Client successfully loaded!");
    }

    public static void BERendererRegister() {
        // Each .get() resolves the registered type when this method runs, not when the class
        // loads, and each constructor reference is called with a
        // BlockEntityRendererProvider.Context.
        BlockEntityRendererRegistry.register(CCXBlockEntities.RACK_ENTITY.get(), RackRenderer::new);
        BlockEntityRendererRegistry.register(CCXBlockEntities.PCIE_HUB_ENTITY.get(), PCIeRenderer::new);
        BlockEntityRendererRegistry.register(CCXBlockEntities.PC_READER_ENTITY.get(), PCReaderRenderer::new);
        BlockEntityRendererRegistry.register(CCXBlockEntities.USB_PORT_ENTITY.get(), UsbPortRenderer::new);
        // This entity type is taken from CCXBlocks rather than CCXBlockEntities.
        BlockEntityRendererRegistry.register(CCXBlocks.TURTLE_COMMAND_ENTITY.get(), TurtleBlockEntityRenderer::new);
    }
}
