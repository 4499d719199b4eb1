// Stand-in for Minecraft's EntityType, written from PillagerControl's calls.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.*;

public class EntityType<T extends Entity> {
  public static final EntityType<Pillager> PILLAGER = register("pillager", Builder.of(Pillager::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
  public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", Builder.of(IronGolem::new, MobCategory.MISC).sized(1.4F, 2.7F));
  public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F));
  public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(null, MobCategory.MISC).sized(0.25F, 0.25F));
  public static final EntityType<ThrownPotion> POTION = register("potion", Builder.<ThrownPotion>of(null, MobCategory.MISC).sized(0.25F, 0.25F));

  @Nullable
  private final EntityFactory<T> factory;
  private final MobCategory category;
  private final float width;
  private final float height;

  private EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height) {
    this.factory = factory;
    this.category = category;
    this.width = width;
    this.height = height;
  }

  private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
    return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
  }

  @Nullable
  public T create(Level level) { return factory == null ? null : factory.create(this, level); }

  public float getWidth() { return width; }

  public float getHeight() { return height; }

  public MobCategory getCategory() { return category; }

  @Override
  public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

  @FunctionalInterface
  public interface EntityFactory<T extends Entity> {
    T create(EntityType<T> type, Level level);
  }

  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private float width = 0.6F;
    private float height = 1.8F;
    private int trackingRange = 5;
    private int updateInterval = 3;

    private Builder(EntityFactory<T> factory, MobCategory category) {
      this.factory = factory;
      this.category = category;
    }

    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
      return new Builder<>(factory, category);
    }

    public Builder<T> sized(float width, float height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder<T> clientTrackingRange(int range) {
      this.trackingRange = range;
      return this;
    }

    public Builder<T> updateInterval(int interval) {
      this.updateInterval = interval;
      return this;
    }

    /**
     * The id, tracking range and update interval are all dropped here, while Minecraft's
     * EntityType keeps the tracking range and update interval it is built with.
     */
    public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height); }
  }
}
