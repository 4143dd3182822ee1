// Stand-in for net.minecraft.client.model.VillagerModel (Minecraft 1.20.1).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends HierarchicalModel<T> implements HeadedModel {
    private final ModelPart root, head;

    public VillagerModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
    }

    /**
     * Parts get no cubes or offsets here, unlike the game's mesh.
     */
    public static MeshDefinition m_171052_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = add(root, "head");
        add(add(head, "hat"), "hat_rim");
        add(head, "nose");
        add(add(root, "body"), "jacket");
        add(root, "arms");
        add(root, "right_leg");
        add(root, "left_leg");
        return mesh;
    }

    private static PartDefinition add(PartDefinition parent, String name) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_(), PartPose.f_171404_);
    }

    @Override
    public ModelPart m_142109_() { return root; }

    @Override
    public ModelPart m_5585_() { return head; }

    /**
     * Does nothing; the game's version turns the head and swings the legs.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}
}
