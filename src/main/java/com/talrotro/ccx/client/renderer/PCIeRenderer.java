/*
 * Draws up to four stored items on a PCIe block entity, one for each non-empty inventory slot. For
 * each slot it saves the pose, reads the block's horizontal facing and turns it into a yaw angle.
 * It then moves to the block centre, rotates, shifts to a fixed spot for that slot, renders the
 * item in the FIXED display context and restores the pose.
 */
package com.talrotro.ccx.client.renderer;

import com.talrotro.ccx.block.pcie.PCIeBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;

import org.joml.Quaternionf;

public class PCIeRenderer implements BlockEntityRenderer<PCIeBlockEntity> {
    
    public PCIeRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(PCIeBlockEntity blockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {

        Minecraft mc = Minecraft.m_91087_();

        for (int i = 0; i < 4; i++) {
            ItemStack stack = blockEntity.getInventory().m_8020_(i);
            // Empty slots are skipped before any push, so pushes and pops stay paired.
            if (stack.m_41619_()) continue;

            int fullbright = 15728880;

            poseStack.m_85836_();
            blockEntity.m_58899_();
            Direction facing = blockEntity.m_58900_().m_61143_(HorizontalDirectionalBlock.f_54117_);
            
            float degrees;
            
            // The default branch keeps degrees definitely assigned for the compiler; its value of
            // 90 matches NORTH.
            switch (facing) {
                case NORTH -> degrees = 90;
                case SOUTH -> degrees = 270;
                case WEST -> degrees = 180;
                case EAST -> degrees = 0;
                default -> degrees = 90;
            }

            // центрируем по блоку
            poseStack.m_85837_(0.5, 0.0, 0.5);

            // The rotation turns about the block's vertical centre line because of the 0.5 shift
            // just before it.
            Quaternionf rot = new Quaternionf()
                .rotationXYZ(0f, (float) Math.toRadians(degrees), 0f);
            poseStack.m_252781_(rot);

            // Offsets are in the rotated frame: every slot sits 0.125 along x and 0.75 up, spaced
            // along z at 0.35, 0.15, -0.15 and -0.35, so the middle gap is 0.3 and the outer gaps
            // are 0.2.
            if(i == 0){
                poseStack.m_85837_(0.125, 0.750, 0.35);
            }else if(i == 1){
                poseStack.m_85837_(0.125, 0.750, 0.15);
            }else if(i == 2){
                poseStack.m_85837_(0.125, 0.750, -0.15);
            }else if(i == 3){
                poseStack.m_85837_(0.125, 0.750, -0.35);
            }

            mc.m_91291_().m_269128_(
                stack, ItemDisplayContext.FIXED,
                combinedLight,
                combinedOverlay,
                poseStack, buffer, blockEntity.m_58904_(), 0
            );

            // Popping here undoes this slot's translate and rotation, so the next slot starts
            // again from the block origin.
            poseStack.m_85849_();
        }
    }
}
