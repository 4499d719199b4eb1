/*
 * Drives the client renderers and the Mess screen inside a running test server and checks what
 * each draw records: which textures get vertices, model poses, the fishing line's end points, zone
 * particles and the client state cache. Draws go through the entity render dispatcher into a
 * recording buffer, so each assertion reads back the vertices filed under one render type.
 */
package com.selrelio.pillagercontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrelio.pillagercontrol.client.ControlledPillagerRenderer;
import com.selrelio.pillagercontrol.client.MessScreen;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerBobber;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.selrelio.pillagercontrol.registry.PCEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** What the client draws for controlled pillagers, the bobber line, and the Mess screen. */
class ClientTest extends HostTest {
    private final Minecraft mc = Minecraft.getInstance();

    /**
     * Draws once with an identity pose and partial tick 1 into a new recording, so each call's
     * vertices stand apart from those of earlier draws.
     */
    private MultiBufferSource.Recording render(Pillager pillager) {
        MultiBufferSource.Recording buffer = new MultiBufferSource.Recording();
        mc.getEntityRenderDispatcher().render(pillager, new PoseStack(), buffer, 1F);
        return buffer;
    }

    /**
     * Textures whose path contains veil are recorded under the translucent type and all others
     * under cutout-no-cull, so asking the wrong type would count zero.
     */
    private static int drawn(MultiBufferSource.Recording buffer, String texture) {
        return buffer.vertices(texture.contains("veil") ? RenderType.entityTranslucent(PillagerControl.rl(texture))
                : RenderType.entityCutoutNoCull(PillagerControl.rl(texture))).size();
    }

    @Test
    void aWorkingFarmerIsDrawnWithItsProfessionTextureAndHatAndTiltsWhenCrouching() {
        Pillager farmer = worker(set(3, 0, 0, Blocks.COMPOSTER));
        assertTrue(drawn(render(farmer), "textures/entity/farmer_pillager.png") > 0);
        MultiBufferSource.Recording upright = render(farmer);
        // The hat records sixteen vertices while upright; crouching must tilt it, so the two
        // vertex lists differ.
        assertEquals(16, drawn(upright, "textures/entity/farmer_pillager_hat.png"), "crown and brim");
        farmer.setShiftKeyDown(true);
        assertFalse(render(farmer).vertices(RenderType.entityCutoutNoCull(PillagerControl.rl("textures/entity/farmer_pillager_hat.png")))
                .equals(upright.vertices(RenderType.entityCutoutNoCull(PillagerControl.rl("textures/entity/farmer_pillager_hat.png")))));
    }

    @Test
    void looksFollowTheStateJobHungerAndVisibility() {
        Pillager hostile = pillager(-3.5, 0.5);
        MultiBufferSource.Recording vanilla = render(hostile);
        // A hostile pillager records vertices only under the vanilla pillager texture, with no
        // profession layer.
        assertEquals(List.of("minecraft:textures/entity/illager/pillager.png"),
                vanilla.buffers.keySet().stream().filter(t -> t.texture() != null).map(t -> t.texture().toString()).toList());

        Pillager beekeeper = worker(set(3, 0, 0, Blocks.DECORATED_POT));
        assertTrue(drawn(render(beekeeper), "textures/entity/beekeeper_pillager_veil.png") > 0);
        // With unfed ticks set and the tool flagged missing, the next draw leaves the renderer's
        // shaking flag on.
        data(beekeeper).unfedTicks = 5;
        PillagerStateMachine.setMissingTool(beekeeper, true);
        render(beekeeper);
        assertTrue(((ControlledPillagerRenderer) mc.getEntityRenderDispatcher().getRenderer(beekeeper)).shaking, "a hungry worker shakes");
        beekeeper.setInvisible(true);
        assertEquals(0, drawn(render(beekeeper), "textures/entity/beekeeper_pillager_hat.png"));

        Pillager bound = pacified(-6.5, 3.5);
        // The client sees BOUND only after one tick has synced the leash.
        bound.setLeashedTo(player, true);
        tick(1);
        assertEquals(PCState.BOUND, PCClientCache.getState(bound.getId()));
        render(bound);
        ModelPart root = ((ControlledPillagerRenderer) mc.getEntityRenderDispatcher().getRenderer(bound)).getModel().root();
        // In the bound pose the crossed-arms part is hidden and both arms are raised to -1.1
        // radians.
        assertFalse(root.getChild("arms").visible);
        assertEquals(-1.1F, root.getChild("right_arm").xRot);
        assertEquals(-1.1F, root.getChild("left_arm").xRot);
    }

    @Test
    void theFishersRodTipIsRecordedAndTheBobberLineEndsOnIt() {
        // A stick in the main hand and the rod in the off hand show that the held-item layer draws
        // only the main hand.
        Pillager fisher = pillager(2.5, 0.5);
        PillagerStateMachine.pacify(fisher, 100);
        fisher.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STICK));
        fisher.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.FISHING_ROD));
        PillagerBobber bobber = new PillagerBobber(PCEntities.BOBBER.get(), level);
        bobber.setOwner(fisher);
        bobber.setPos(7.5, 0, 0.5);
        var held = mc.getEntityRenderDispatcher().getItemInHandRenderer().rendered;
        held.clear();
        // The fisher must be drawn before the bobber: this draw records the rod tip in
        // PCClientCache, which the bobber renderer reads to end its line.
        render(fisher);
        assertEquals(List.of(Items.STICK), held.stream().map(r -> r.stack().getItem()).toList(), "the main hand only");
        Vec3 tip = PCClientCache.getHandPos(fisher.getId());
        assertTrue(tip.y > 0.5 && tip.y < 2.5, "in the raised hand: " + tip);
        MultiBufferSource.Recording buffer = new MultiBufferSource.Recording();
        mc.getEntityRenderDispatcher().render(bobber, new PoseStack(), buffer, 1F);
        List<com.mojang.blaze3d.vertex.VertexConsumer.Vertex> line = buffer.vertices(RenderType.lineStrip());
        // At t = 1 the line point is the tip mapped through the inverse pose and back again, so it
        // lands on the tip within float error.
        Vector3f end = line.get(line.size() - 1).pos();
        assertTrue(tip.distanceToSqr(new Vec3(end.x(), end.y(), end.z())) < 1e-8, "the line ends on the rod tip");
        // At t = 0 the point is the bobber's local origin, which the dispatcher translates to the
        // bobber's position.
        assertEquals(new Vector3f(7.5F, 0, 0.5F), line.get(0).pos());
        var hook = buffer.vertices(RenderType.entityCutout(ResourceLocation.withDefaultNamespace("textures/entity/fishing_hook.png")));
        assertEquals(4, hook.size());
        // The camera is at the origin, so the way to it is (-7.5, 0, -0.5); the y-rotation by
        // atan2 turns the quad's +z normal onto that unit vector, giving a dot product of 1.
        assertEquals(1F, ((Vector3f) hook.get(0).elements().get("normal")).dot(new Vector3f(-7.5F, 0, -0.5F).normalize()), 1e-5F, "the hook faces the camera");
        // Each vertex must carry exactly the elements its render type's format needs, none missing
        // and none extra.
        assertTrue(hook.stream().allMatch(v -> v.elements().keySet().equals(Set.of("color", "uv", "overlay", "light", "normal"))), "complete vertices");
        assertTrue(line.stream().allMatch(v -> v.elements().keySet().equals(Set.of("color", "normal"))), "complete vertices");
    }

    @Test
    void theMessScreenTogglesTheZoneRingOfTheConfiguredRadius() {
        BlockPos center = new BlockPos(0, 1, 8);
        Pillager worker = pacified(6.5, 12.5);
        // The player stands in front of the Mess to open it; the first child is the zone toggle,
        // which starts off.
        MessScreen screen = openMess(center);
        Button showZone = screen.children().get(0);
        assertEquals("Show zone: OFF", showZone.getMessage().getString());
        showZone.onPress();
        assertEquals("Show zone: ON", showZone.getMessage().getString());
        mc.level.particles.clear();
        for (int i = 0; i < 4; i++) mc.tick();
        var ring = mc.level.particles.stream().filter(p -> p.type() == ParticleTypes.END_ROD).toList();
        // The ring is 72 end-rod particles, each 32 blocks from the Mess centre in the horizontal
        // plane.
        assertEquals(72, ring.size());
        assertEquals(32.0, ring.get(0).pos().subtract(Vec3.atCenterOf(center)).multiply(1, 0, 1).length(), 1e-6);
        showZone.onPress();
        assertEquals("Show zone: OFF", showZone.getMessage().getString());

        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0F);
        assertEquals(2, graphics.blits.size());

        assertEquals(PCState.PACIFIED, PCClientCache.getState(worker.getId()));
        // After logout the cache holds no entry, and an unknown id reads as HOSTILE.
        mc.logout();
        assertEquals(PCState.HOSTILE, PCClientCache.getState(worker.getId()), "logging out clears the cache");
    }
}
