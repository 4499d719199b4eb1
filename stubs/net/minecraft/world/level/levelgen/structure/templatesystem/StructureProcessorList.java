// Stand-in for Minecraft's StructureProcessorList (the processors themselves are not modelled).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureProcessorList {
}
