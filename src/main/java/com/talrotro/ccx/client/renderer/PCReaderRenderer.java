/*
 * Renders the single item in slot 0 of a PC reader block entity, turned to match the block's
 * horizontal facing. The pose is shifted to the block centre, scaled, rotated by yaw and offset to
 * the item's final spot. The item is then drawn at full brightness rather than with the block's
 * light.
 */
package com.talrotro.ccx.client.renderer;

import com.talrotro.ccx.block.pcReader.PCReaderBlockEntity;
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

public class PCReaderRenderer implements BlockEntityRenderer<PCReaderBlockEntity> {
    
    public PCReaderRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(PCReaderBlockEntity blockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {

        Minecraft mc = Minecraft.m_91087_();

        ItemStack stack = blockEntity.getInventory().m_8020_(0);
        if (stack.m_41619_()) return;

        // параметры освещения (полный блеск)
        int fullbright = 15728880;

        poseStack.m_85836_();
        blockEntity.m_58899_();
        Direction facing = blockEntity.m_58900_().m_61143_(HorizontalDirectionalBlock.f_54117_);

        float degrees;
      
        
        switch (facing) {
            // This yaw table differs from PCIeRenderer's: NORTH is 0 and EAST is -90.
            case NORTH -> degrees = 0;
            case SOUTH -> degrees = 180;
            case WEST -> degrees = 90;
            case EAST -> degrees = -90;
            default -> degrees = 0;
        }
        
        poseStack.m_85837_(0.5, 0.0, 0.5);
        // Half size on all axes; the negative y and z factors flip those axes for everything drawn
        // after this.
        poseStack.m_85841_(0.5f, -0.5f, -0.5f);
      
        Quaternionf rot = new Quaternionf()
            .rotationXYZ(0f, (float) Math.toRadians(degrees), 0f);
        poseStack.m_252781_(rot);
      
  
        
        if(facing == Direction.NORTH || facing == Direction.SOUTH){
            // Offsets are in the scaled frame: y of -2 times the -0.5 scale gives one block up,
            // and z of 0.44 becomes 0.22 block from the centre, with the sign switched between
            // north-south and east-west facings.
            poseStack.m_85837_(0.0, -2.0, 0.44);
        }else {
            poseStack.m_85837_(0.0, -2.0, -0.44);
        }
  
      // fullbright is passed in place of combinedLight, so the item does not darken with the
      // surrounding light.
      mc.m_91291_().m_269128_(
          stack, ItemDisplayContext.FIXED,
          fullbright, combinedOverlay,
          poseStack, buffer, blockEntity.m_58904_(), 0
      );
  
      poseStack.m_85849_();
    }
}
