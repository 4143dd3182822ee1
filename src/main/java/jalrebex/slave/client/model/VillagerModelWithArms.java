/*
 * Villager model that also implements ArmedModel and takes its parts from the baked root. Head,
 * body, arms and legs are fetched directly from root. Nose, hat and hat rim are fetched only if
 * m_233562_ reports them; otherwise each gets its own empty ModelPart with no cubes and no
 * children, so no field is ever null. The animation override calls the parent first and then sets
 * a flag on the arms part on every call.
 */
package jalrebex.slave.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class VillagerModelWithArms<T extends LivingEntity> extends VillagerModel<T> implements ArmedModel {
    private final ModelPart head;
    private final ModelPart hat;
    private final ModelPart hatRim;
    private final ModelPart nose;
    private final ModelPart body;
    private final ModelPart arms;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public VillagerModelWithArms(ModelPart root) {
        super(root);
        this.head = root.m_171324_("head");

        // Nase sicher abrufen
        if (head.m_233562_("nose")) {
            this.nose = head.m_171324_("nose");
        } else {
            // Fallback, wenn keine Nase existiert
            this.nose = new ModelPart(Collections.emptyList(), Collections.emptyMap());
        }

        // Hut sicher abrufen
        if (head.m_233562_("hat")) {
            this.hat = head.m_171324_("hat");

            // Hutrand sicher abrufen
            if (hat.m_233562_("hat_rim")) {
                this.hatRim = hat.m_171324_("hat_rim");
            } else {
                this.hatRim = new ModelPart(Collections.emptyList(), Collections.emptyMap());
            }
        } else {
            // Fallbacks für Hut und Hutrand
            this.hat = new ModelPart(Collections.emptyList(), Collections.emptyMap());
            this.hatRim = new ModelPart(Collections.emptyList(), Collections.emptyMap());
        }

        this.body = root.m_171324_("body");
        this.arms = root.m_171324_("arms");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public ModelPart m_5585_() {
        return this.head;
    }

    /**
     * Leaves the pose stack untouched for either arm, so items drawn through this hook use
     * whatever transform is already on the stack.
     */
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        // Keine Transformation für gehaltene Items
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Written after the parent call, so this value wins over anything the parent sets on the
        // arms part in the same call.
        this.arms.f_104207_ = true;
    }
}
