/*
 * Renders the item in slot 0 of a USB port block entity at double size, oriented by a facing that
 * can be any of six directions. Horizontal facings set a yaw, while UP and DOWN set a pitch. The
 * pose is centred, rotated, offset for each case and scaled, and the item is then drawn with the
 * block's own light.
 */
package com.talrotro.ccx.client.renderer;

import com.talrotro.ccx.block.usb.USBBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.Quaternionf;

public class UsbPortRenderer implements BlockEntityRenderer<USBBlockEntity> {

    public UsbPortRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(USBBlockEntity blockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Minecraft mc = Minecraft.m_91087_();
        ItemStack stack = blockEntity.getInventory().m_8020_(0);
        if (stack.m_41619_()) return;

        int fullbright = 0x00F000F0;

        poseStack.m_85836_();

        blockEntity.m_58899_();
        Direction facing = blockEntity.m_58900_().m_61143_(BlockStateProperties.f_61372_);

        // Both angles start at 0, so each case sets one and leaves the other at zero, and no
        // default is needed for definite assignment.
        float xRot = 0.0f;
        float yRot = 0.0f;

        switch (facing) {
            case NORTH -> yRot = 0f;
            case SOUTH -> yRot = 180f;
            case WEST -> yRot = 90f;
            case EAST -> yRot = 270f;


            // UP and DOWN tilt by +90 and -90 around x, with no yaw.
            case UP -> xRot = 90f;
            case DOWN -> xRot = -90f;
        }

        poseStack.m_85837_(0.5, 0.0, 0.5);

        Quaternionf rot = new Quaternionf()
                .rotationXYZ((float)Math.toRadians(xRot), (float)Math.toRadians(yRot), 0f);
        poseStack.m_252781_(rot);

        // Offsets are in the rotated frame and come before the scale, so they are in block units:
        // 0.375 up with z of -0.5 for UP or 0.5 for DOWN, and 0.875 up for the side facings.
        if(facing == Direction.UP){
            poseStack.m_85837_(0.0, 0.375, -0.5);
        }else if(facing == Direction.DOWN){
            poseStack.m_85837_(0.0, 0.375, 0.5);
        }else{
            poseStack.m_85837_(0.0f, 0.875f, 0.0f);
        }

        // Because scaling comes after the offsets, it doubles the item's size without moving its
        // position.
        float size = 2.0f;
        poseStack.m_85841_(size, size, size);

        mc.m_91291_().m_269128_(
                stack,
                ItemDisplayContext.FIXED,
                combinedLight,
                combinedOverlay,
                poseStack,
                buffer,
                blockEntity.m_58904_(),
                0
        );

        poseStack.m_85849_();
    }
}
