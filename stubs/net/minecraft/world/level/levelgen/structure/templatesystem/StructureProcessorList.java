// Stand-in for Minecraft's StructureProcessorList, written from PillagerControl's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureProcessorList { }
