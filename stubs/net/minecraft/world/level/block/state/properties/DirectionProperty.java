// Stand-in for Minecraft's DirectionProperty, written from PillagerControl's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

import net.minecraft.core.*;

public final class DirectionProperty extends Property<Direction> {
  private DirectionProperty(String name, List<Direction> values) { super(name, values); }

  public static DirectionProperty create(String name, Direction... values) {
    return new DirectionProperty(name, List.of(values));
  }
}
