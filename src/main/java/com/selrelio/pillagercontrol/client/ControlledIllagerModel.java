/*
 * Extends the vanilla illager animation for pillagers. After vanilla has posed the body, it reads
 * each pillager's synced state, job and missing-tool flag from the client cache by entity id. The
 * branches run in turn on the same right_arm, left_arm and arms parts. The fisher and beekeeper
 * work poses come first, then the leashed raised-arm pose and the missing-tool wave, each of which
 * returns early, then the farmer pose. Angles are in radians, and sine terms of ageInTicks add
 * small periodic sways.
 */
package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.network.PCClientCache;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.Pillager;

/**
 * Overrides vanilla's illager arm pose with raised-arm and worker poses for
 * controlled pillagers.
 *
 * <p>Order matters: later branches overwrite poses set by earlier ones.
 */
public class ControlledIllagerModel extends IllagerModel<Pillager> {

    public ControlledIllagerModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(Pillager pillager, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // Vanilla posing runs first, so each branch below only overwrites chosen rotations. The
        // head, the legs and any arm values left untouched keep vanilla's results.
        super.setupAnim(pillager, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Aggressive fisher.
        if (pillager.isAggressive()
                && PCClientCache.getState(pillager.getId()) == PCState.WORKING
                && PCClientCache.getJob(pillager.getId()) == PCJobType.FISHER) {
            // The fisher branch does not change part visibility and does not return. A later
            // branch can still overwrite these rotations.
            ModelPart rightArm = this.root().getChild("right_arm");
            ModelPart leftArm = this.root().getChild("left_arm");
            // Right arm rod-cast motion.
            rightArm.xRot = -0.9F + Mth.sin(ageInTicks * 0.06f) * 0.04F;
            // The xRot set above swings between -0.94 and -0.86 rad, with a period of about 105
            // ticks (2π/0.06).
            rightArm.yRot = -0.15F;
            rightArm.zRot = 0.0F;
            // Left arm slightly forward.
            leftArm.xRot = -0.15F;
            leftArm.yRot = 0.1F;
            leftArm.zRot = 0.0F;
        }

        // Beekeeper: hide crossed arms cleanly.
        if (PCClientCache.getState(pillager.getId()) == PCState.WORKING
                && PCClientCache.getJob(pillager.getId()) == PCJobType.BEEKEEPER) {
            // Switches from the combined arms part to the separate arms, so the rotations below
            // are what gets drawn, whatever visibility the vanilla pose chose.
            this.root().getChild("arms").visible = false;

            ModelPart rightArm = this.root().getChild("right_arm");
            ModelPart leftArm = this.root().getChild("left_arm");
            rightArm.visible = true;
            leftArm.visible = true;

            // Head angles arrive in degrees and DEG_TO_RAD converts them. At headPitch 0 the right
            // arm rests at -1.1 rad, raised forward, and it turns with the head's yaw.
            if (pillager.isAggressive()) {
                // Right arm aimed where the head looks.
                rightArm.xRot = -1.1F + headPitch * Mth.DEG_TO_RAD;
                rightArm.yRot = netHeadYaw * Mth.DEG_TO_RAD;
                rightArm.zRot = 0.0F;

                leftArm.xRot = -0.1F;
                leftArm.yRot = 0.0F;
                leftArm.zRot = 0.0F;
            } else {
                // Gentle tending pose.
                rightArm.xRot = Mth.sin(ageInTicks * 0.05f) * 0.03F;
                // The xRot set just above sways by at most ±0.03 rad, with a period of about 126
                // ticks (2π/0.05).
                rightArm.yRot = 0.0F;
                rightArm.zRot = 0.0F;
                leftArm.xRot = 0.0F;
                leftArm.yRot = 0.0F;
                leftArm.zRot = 0.0F;
            }
        }

        // Raised arms get priority over all work poses, while allowing
        // aggressive crossbow vanilla pose.
        PCState leashedState = PCClientCache.getState(pillager.getId());
        // Applies when the pillager is leashed and BOUND, or leashed and GUARD while neither
        // aggressive nor charging a crossbow. A fighting guard therefore keeps the vanilla combat
        // pose.
        if (pillager.isLeashed()
                && (leashedState == PCState.BOUND
                || (leashedState == PCState.GUARD && !pillager.isAggressive() && !pillager.isChargingCrossbow()))) {
            this.root().getChild("arms").visible = false;
            ModelPart rightArm = this.root().getChild("right_arm");
            ModelPart leftArm = this.root().getChild("left_arm");
            rightArm.visible = true;
            leftArm.visible = true;
            rightArm.xRot = -1.1F;
            rightArm.yRot = -0.5F;
            rightArm.zRot = 0.0F;
            leftArm.xRot = -1.1F;
            leftArm.yRot = 0.5F;
            leftArm.zRot = 0.0F;
            // Returning early stops the missing-tool and farmer branches from replacing the raised
            // arms. Fisher or beekeeper rotations set earlier are already overwritten here.
            return;
        }

        // Missing-tool state: panicked right-arm wave.
        if (PCClientCache.getState(pillager.getId()) == PCState.WORKING
                && PCClientCache.isMissingTool(pillager.getId())) {
            // Only reached when the raised-arm pose did not apply. At -2.9 rad the right arm
            // points nearly straight up, and zRot wobbles ±0.15 rad with a period of about 21
            // ticks (2π/0.3).
            this.root().getChild("arms").visible = false;
            ModelPart rightArm = this.root().getChild("right_arm");
            ModelPart leftArm = this.root().getChild("left_arm");
            rightArm.visible = true;
            leftArm.visible = true;
            // Right arm used to wave in distress.
            rightArm.xRot = -2.9F;
            rightArm.yRot = 0.0F;
            rightArm.zRot = Mth.sin(ageInTicks * 0.3f) * 0.15F;

            leftArm.xRot = 0.0F;
            leftArm.yRot = 0.0F;
            leftArm.zRot = 0.0F;
            // Returning skips the farmer branch, so a working farmer without a tool waves instead
            // of harvesting.
            return;
        }

        // Farmer: harvest movement while crouching.
        if (PCClientCache.getState(pillager.getId()) == PCState.WORKING
                && PCClientCache.getJob(pillager.getId()) == PCJobType.FARMER) {
            this.root().getChild("arms").visible = false;
            ModelPart rightArm = this.root().getChild("right_arm");
            ModelPart leftArm = this.root().getChild("left_arm");
            rightArm.visible = true;
            leftArm.visible = true;

            // Crouching drives the harvest motion. xRot swings between -0.92 and -0.68 rad, with a
            // period of about 18 ticks (2π/0.35).
            if (pillager.isShiftKeyDown()) {
                // Hoe harvest motion.
                rightArm.xRot = -0.8F + Mth.sin(ageInTicks * 0.35f) * 0.12F;
                rightArm.yRot = 0.0F;
                rightArm.zRot = 0.0F;

                leftArm.xRot = -0.1F;
                leftArm.yRot = 0.0F;
                leftArm.zRot = 0.0F;
            } else {
                // Gentle walking/idle motion.
                rightArm.xRot = Mth.sin(ageInTicks * 0.05f) * 0.03F;
                rightArm.yRot = 0.0F;
                rightArm.zRot = 0.0F;
                leftArm.xRot = 0.0F;
                leftArm.yRot = 0.0F;
                leftArm.zRot = 0.0F;
            }
        }
    }
}
