// Stand-in for Minecraft's StructurePoolElement, written from PillagerControl's calls.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class StructurePoolElement {
  private final String location;
  private final Holder<StructureProcessorList> processors;
  private final StructureTemplatePool.Projection projection;

  protected StructurePoolElement(String location, Holder<StructureProcessorList> processors,
                 StructureTemplatePool.Projection projection) {
    this.location = location;
    this.processors = processors;
    this.projection = projection;
  }

  public static Function<StructureTemplatePool.Projection, StructurePoolElement> single(
      String location, Holder<StructureProcessorList> processors) {
    return projection -> new StructurePoolElement(location, processors, projection);
  }

  public String getLocation() { return location; }

  @Override
  public String toString() { return "Single[" + location + "]"; }
}
