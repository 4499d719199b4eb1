// Stand-in for Minecraft's StructureTemplatePool, written from PillagerControl's calls.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.*;

import java.util.*;

public class StructureTemplatePool {
  /** Each element repeated by its weight, as the jigsaw picks from it. */
  public List<StructurePoolElement> templates = new ArrayList<>();
  public List<Pair<StructurePoolElement, Integer>> rawTemplates;

  /**
   * This constructor takes no fallback pool, unlike Minecraft's.
   */
  public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
    this.rawTemplates = rawTemplates;
    for (Pair<StructurePoolElement, Integer> entry : rawTemplates) {
      for (int i = 0; i < entry.getSecond(); i++) templates.add(entry.getFirst());
    }
  }

  public enum Projection {
    RIGID, TERRAIN_MATCHING
  }
}
