// Stand-in for Minecraft's StructurePoolElement: a named structure template with its processors.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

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

    public String getLocation() {
        return location;
    }

    public StructureTemplatePool.Projection getProjection() {
        return projection;
    }

    @Override
    public String toString() {
        return "Single[" + location + "]";
    }
}
