/*
 * Draws a server model for each occupied slot of a rack block entity, stacking up to four from
 * near the top of the block downward. The item in a slot picks a value of RackBlock.SERVER_SLOT,
 * and the baked model for the rack block's default state with that value is drawn, so the rack's
 * own block model variants supply the server looks. Each model is raised to its slot height,
 * turned to the rack's facing about the block centre, moved back to the block corner and drawn at
 * full brightness.
 */
package com.talrotro.ccx.client.renderer;

import com.talrotro.ccx.block.rack.RackBlock;
import com.talrotro.ccx.block.rack.RackBlockEntity;
import com.talrotro.ccx.registry.CCXBlocks;
import com.talrotro.ccx.registry.CCXItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Quaternionf;

public class RackRenderer implements BlockEntityRenderer<RackBlockEntity> {
    
    public RackRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(RackBlockEntity blockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Minecraft mc = Minecraft.m_91087_();

        for (int i = 0; i < 4; i++) {
            ItemStack stack = blockEntity.getInventory().m_8020_(i);
            boolean big = false;
            if (stack.m_41619_()) continue;

            // выбираем состояние в зависимости от типа предмета
            BlockState serverState;
            // SERVER_REMOTE maps to 2, SERVER_COMMAND to 3 and SERVER_MONITOR to 4; any other item
            // maps to 1.
            if (stack.m_150930_(CCXItems.SERVER_REMOTE.get())) {
                serverState = CCXBlocks.RACK.get().m_49966_()
                    .m_61124_(RackBlock.SERVER_SLOT, 2);
            } else if (stack.m_150930_(CCXItems.SERVER_COMMAND.get())) {
                serverState = CCXBlocks.RACK.get().m_49966_()
                    .m_61124_(RackBlock.SERVER_SLOT, 3);
            } else if (stack.m_150930_(CCXItems.SERVER_MONITOR.get())) {
                serverState = CCXBlocks.RACK.get().m_49966_()
                    .m_61124_(RackBlock.SERVER_SLOT, 4);
                // Only the monitor item sets big, which lowers its model by one slot step.
                big = true;
            } else {
                serverState = CCXBlocks.RACK.get().m_49966_()
                    .m_61124_(RackBlock.SERVER_SLOT, 1);
            }
            // получаем baked-модель для выбранного состояния
            BakedModel model = mc.m_91304_().m_119430_()
                .m_110893_(serverState);

            // параметры освещения (полный блеск)
            int fullbright = 15728880;

            poseStack.m_85836_();
            blockEntity.m_58899_();
            Direction facing = blockEntity.m_58900_().m_61143_(HorizontalDirectionalBlock.f_54117_);

            float degrees;
            
            switch (facing) {
                case NORTH -> degrees = 0;
                case SOUTH -> degrees = 180;
                case WEST -> degrees = 90;
                case EAST -> degrees = -90;
                default -> degrees = 0;
            }

            // центрируем по блоку
            if(big) poseStack.m_85837_(0.5, (11-i*3-3) / 16d, 0.5);
            else poseStack.m_85837_(0.5, (11-i*3) / 16d, 0.5);

        // These steps still run once per slot inside the loop, between the push and pop for that
        // slot.
        Quaternionf rot = new Quaternionf()
            .rotationXYZ(0f, (float) Math.toRadians(degrees), 0f);
        poseStack.m_252781_(rot);

        // возвращаем сдвиг, чтобы модель рисовалась от угла блока
        poseStack.m_85837_(-0.5, 0f, -0.5);

        // The model is drawn with a white tint of 1,1,1 and fullbright in place of combinedLight.
        mc.m_91289_().m_110937_()
        .m_111067_(
            poseStack.m_85850_(),
            buffer.m_6299_(RenderType.m_110466_()),
            serverState,
            model,
            1f, 1f, 1f,
            fullbright,
            combinedOverlay
        );

        // This pop pairs with the push for the same slot, so transforms never build up across
        // slots.
        poseStack.m_85849_();
    }
}
}
