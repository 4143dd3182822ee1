// Stand-in for net.minecraft.client.model.geom.PartPose (Minecraft 1.20.1).
package net.minecraft.client.model.geom;

public final class PartPose {
    /**
     * Holds no offset or rotation, unlike the game's ZERO pose, which has all six set to zero.
     */
    public static final PartPose f_171404_ = new PartPose();

    private PartPose() {}
}
