/*
 * A container screen for MessMenu that draws the vanilla chest texture cut down to three rows. Two
 * buttons sit to the right of the panel. The zone button toggles a client-side ZoneVisualizer for
 * the mess position and relabels itself. The gather button only sends a MessGatherPayload carrying
 * that position packed as a long.
 */
package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.menu.MessMenu;
import com.selrelio.pillagercontrol.network.MessGatherPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class MessScreen extends AbstractContainerScreen<MessMenu> {
    private static final ResourceLocation CONTAINER_BACKGROUND =
            ResourceLocation.withDefaultNamespace("textures/gui/container/generic_54.png");

    private static final int ROWS = 3;
    private static final int BUTTON_WIDTH = 130;

    public MessScreen(MessMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // With three rows this is 114 + 54 = 168 pixels, which puts the inventory label at 168 -
        // 94 = 74.
        this.imageHeight = 114 + ROWS * 18;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();
        // The label is rebuilt after the toggle so the On/Off text reflects the new ZoneVisualizer
        // state rather than the one at init.
        Button showZone = Button.builder(zoneLabel(), button -> {
            ZoneVisualizer.toggle(this.menu.getMessPos());
            button.setMessage(zoneLabel());
        }).bounds(this.leftPos + this.imageWidth + 4, this.topPos, BUTTON_WIDTH, 20)
                .tooltip(Tooltip.create(Component.translatable("gui.pillagercontrol.mess.show_zone.tooltip")))
                .build();
        addRenderableWidget(showZone);

        // The client only sends the packed block position here, and no local state changes when
        // the packet is sent.
        Button gather = Button.builder(Component.translatable("gui.pillagercontrol.mess.gather"),
                        button -> PacketDistributor.sendToServer(
                                new MessGatherPayload(this.menu.getMessPos().asLong())))
                .bounds(this.leftPos + this.imageWidth + 4, this.topPos + 24, BUTTON_WIDTH, 20)
                .tooltip(Tooltip.create(Component.translatable("gui.pillagercontrol.mess.gather.tooltip")))
                .build();
        addRenderableWidget(gather);
    }

    private Component zoneLabel() {
        return Component.translatable("gui.pillagercontrol.mess.show_zone").append(": ")
                .append(ZoneVisualizer.isShown(this.menu.getMessPos())
                        ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Slot tooltips are drawn after super.render so they appear above the items. Button
        // tooltips come from the widgets themselves.
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int top = this.topPos;
        int left = this.leftPos;
        // The first blit copies 3 * 18 + 17 = 71 pixels from the texture top, which covers the
        // title and three slot rows. The second starts at texture v = 126 and draws the 96 pixel
        // player-inventory section directly below, at top + 71.
        guiGraphics.blit(CONTAINER_BACKGROUND, left, top, 0, 0, this.imageWidth, ROWS * 18 + 17);
        guiGraphics.blit(CONTAINER_BACKGROUND, left, top + ROWS * 18 + 17, 0, 126, this.imageWidth, 96);
    }
}
