// Stand-in for Minecraft's StateDefinition, written from PillagerControl's calls.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public final class StateDefinition<O, S> {
  private final S any;

  private StateDefinition(S any) { this.any = any; }

  /** The state with every property at its first value. */
  public S any() { return any; }

  public static final class Builder<O, S> {
    private final O owner;
    private final List<Property<?>> properties = new ArrayList<>();

    public Builder(O owner) { this.owner = owner; }

    public Builder<O, S> add(Property<?>... added) {
      properties.addAll(List.of(added));
      return this;
    }

    @SuppressWarnings("unchecked")
    public StateDefinition<O, S> create() {
      Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
      for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
      // Builds a single state only, while Minecraft builds one state per combination of property
      // values.
      return new StateDefinition<>((S) new BlockState((Block) owner, values));
    }
  }
}
