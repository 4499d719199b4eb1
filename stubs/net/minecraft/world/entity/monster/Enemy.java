// Stand-in for Minecraft's Enemy marker, written from PillagerControl's calls.
package net.minecraft.world.entity.monster;

public interface Enemy { }
