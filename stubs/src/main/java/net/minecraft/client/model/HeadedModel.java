// Stand-in for net.minecraft.client.model.HeadedModel (Minecraft 1.20.1).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface HeadedModel {
    ModelPart m_5585_();
}
