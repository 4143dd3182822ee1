/*
 * Adds the ArmedModel arm method to the villager model, for TheUnownEntity subtypes: the pose
 * stack is first passed to the object m_5585_ returns, then shifted by an offset mirrored per arm.
 */
package jalrebex.slave.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import jalrebex.slave.entity.TheUnownEntity;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;

class VillagerModelWithArms<T extends TheUnownEntity> extends VillagerModel<T> implements ArmedModel {

    public VillagerModelWithArms(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        this.m_5585_().m_104299_(poseStack);
        // Only the x offset depends on the arm: RIGHT gives -0.0625 and any other arm gives
        // 0.0625, while y 0.125 and z 0.625 are the same for both.
        poseStack.m_252880_(arm == HumanoidArm.RIGHT ? -0.0625F : 0.0625F, 0.125F, 0.625F);
    }
}
