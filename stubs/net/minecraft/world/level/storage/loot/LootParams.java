// Stand-in for Minecraft's LootParams, written from PillagerControl's calls.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public class LootParams {
  private final ServerLevel level;
  private final Map<LootContextParam<?>, Object> params;

  private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
    this.level = level;
    this.params = params;
  }

  public ServerLevel getLevel() { return level; }

  @SuppressWarnings("unchecked")

  public static class Builder {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();

    public Builder(ServerLevel level) { this.level = level; }

    public <T> Builder withParameter(LootContextParam<T> param, T value) {
      params.put(param, value);
      return this;
    }

    /**
     * Ignores the set, while Minecraft checks its required parameters and throws when any is
     * missing.
     */
    public LootParams create(LootContextParamSet set) { return new LootParams(level, params); }
  }
}
