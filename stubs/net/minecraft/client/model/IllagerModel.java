// Stand-in for Minecraft's IllagerModel, written from PillagerControl's calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;

public class IllagerModel<T extends AbstractIllager> extends EntityModel<T> implements ArmedModel {
  private final ModelPart root;

  /**
   * The hat part stays visible here; Minecraft's constructor hides it.
   */
  public IllagerModel(ModelPart root) { this.root = root; }

  public static LayerDefinition createBodyLayer() {
    MeshDefinition mesh = new MeshDefinition();
    PartDefinition root = mesh.getRoot();
    PartDefinition head = root.addOrReplaceChild("head", box(-4, -10, -4, 8, 10, 8), PartPose.ZERO);
    head.addOrReplaceChild("hat", CubeListBuilder.create().addBox(-4, -10, -4, 8, 10, 8, new CubeDeformation(0.5F)), PartPose.ZERO);
    head.addOrReplaceChild("nose", box(-1, -1, -6, 2, 4, 2), new PartPose(0, -2, 0, 0, 0, 0));
    root.addOrReplaceChild("body", box(-4, 0, -3, 8, 12, 6), PartPose.ZERO);
    root.addOrReplaceChild("arms", box(-8, -2, -2, 4, 8, 4).addBox(4, -2, -2, 4, 8, 4).addBox(-4, 2, -2, 8, 4, 4),
        new PartPose(0, 3, -1, -0.75F, 0, 0));
    root.addOrReplaceChild("right_arm", box(-3, -2, -2, 4, 12, 4), new PartPose(-5, 2, 0, 0, 0, 0));
    root.addOrReplaceChild("left_arm", box(-1, -2, -2, 4, 12, 4), new PartPose(5, 2, 0, 0, 0, 0));
    root.addOrReplaceChild("right_leg", box(-2, 0, -2, 4, 12, 4), new PartPose(-2, 12, 0, 0, 0, 0));
    root.addOrReplaceChild("left_leg", box(-2, 0, -2, 4, 12, 4), new PartPose(2, 12, 0, 0, 0, 0));
    return LayerDefinition.create(mesh, 64, 64);
  }

  private static CubeListBuilder box(float x, float y, float z, float width, float height, float depth) {
    return CubeListBuilder.create().addBox(x, y, z, width, height, depth);
  }

  public ModelPart root() { return root; }

  public ModelPart getHead() { return root.getChild("head"); }

  /** The head follows the look; an aggressive illager raises both arms forward, else it crosses them. */
  @Override
  public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    // limbSwing, limbSwingAmount and ageInTicks are ignored, so legs never swing and arms follow
    // only aggression; Minecraft's model also swings the legs and picks the arm pose from the
    // illager's state, such as crossbow or spellcasting.
    ModelPart head = getHead(), rightArm = root.getChild("right_arm"), leftArm = root.getChild("left_arm");
    head.yRot = (float) Math.toRadians(netHeadYaw);
    head.xRot = (float) Math.toRadians(headPitch);
    boolean raised = entity.isAggressive();
    root.getChild("arms").visible = !raised;
    rightArm.visible = leftArm.visible = raised;
    rightArm.xRot = leftArm.xRot = raised ? head.xRot - (float) (Math.PI / 2) : 0.0F;
    rightArm.yRot = raised ? head.yRot - 0.1F : 0.0F;
    leftArm.yRot = raised ? head.yRot + 0.1F : 0.0F;
    rightArm.zRot = leftArm.zRot = 0.0F;
  }

  @Override
  public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    root.render(poseStack, buffer, packedLight, packedOverlay, color);
  }

  @Override
  public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
    root.getChild(arm == HumanoidArm.LEFT ? "left_arm" : "right_arm").translateAndRotate(poseStack);
  }
}
