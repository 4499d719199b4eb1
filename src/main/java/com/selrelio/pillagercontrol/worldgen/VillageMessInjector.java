/*
 * Just before the server starts, adds a pool element for pillagercontrol:village_mess to the taiga
 * and snowy village house pools in the live registry. For each village, it builds a rigid
 * single-piece element using the vanilla empty processor list. It then appends the element WEIGHT
 * times to the pool's expanded templates list and adds an (element, WEIGHT) pair to rawTemplates.
 * The pools are changed in memory, once per server start, and only for pools that exist.
 */
package com.selrelio.pillagercontrol.worldgen;

import com.selrelio.pillagercontrol.PillagerControl;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

/**
 * Injects {@code pillagercontrol:village_mess} into the taiga and snowy village house pools.
 */
@EventBusSubscriber(modid = PillagerControl.MOD_ID)
public final class VillageMessInjector {

    /**
     * Each name fills the path village/<name>/houses.
     */
    private static final List<String> VILLAGES = List.of("taiga", "snowy");
    /**
     * The number of times the element is added to templates, the list random picks draw from. A
     * weight of 1 means one entry.
     */
    private static final int WEIGHT = 1;

    private VillageMessInjector() {
    }

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        var pools = event.getServer().registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
        var processors = event.getServer().registryAccess().registryOrThrow(Registries.PROCESSOR_LIST);
        // One holder for the vanilla empty processor list is shared by every injected element.
        // getHolderOrThrow throws if that list is absent.
        var empty = processors.getHolderOrThrow(
                ResourceKey.create(Registries.PROCESSOR_LIST, ResourceLocation.withDefaultNamespace("empty")));

        for (var village : VILLAGES) {
            var houses = pools.get(ResourceLocation.withDefaultNamespace("village/" + village + "/houses"));
            // pools.get returns null when no pool has that name, and that village is skipped.
            if (houses == null) {
                continue;
            }

            // single returns a function of projection. Applying RIGID yields a piece placed as-is,
            // without following the terrain.
            var element = StructurePoolElement
                    .single(PillagerControl.rl("village_mess").toString(), empty)
                    .apply(StructureTemplatePool.Projection.RIGID);
            // templates holds one entry per weight unit, so with WEIGHT 1 this loop adds the
            // element once.
            for (var i = 0; i < WEIGHT; i++) {
                houses.templates.add(element);
            }

            // Copying into an ArrayList lets the add below work even if the stored list does not
            // support changes. The field then points at the copy.
            var raw = new ArrayList<>(houses.rawTemplates);
            // The pair records the same element with its weight, so rawTemplates agrees with the
            // entries added to templates above.
            raw.add(Pair.of(element, WEIGHT));
            houses.rawTemplates = raw;
        }
    }
}
