// Stand-in for NeoForge's ModConfigSpec, written from PillagerControl's calls.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

import net.neoforged.fml.config.*;

public class ModConfigSpec implements IConfigSpec {
  private final List<ConfigValue<?>> values;

  private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

  /** Loads the config: every value takes its default. */
  @Override
  public void load() { values.forEach(ConfigValue::reset); }

  public static class Builder {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    public Builder comment(String... comment) { return this; }

    /**
     * In this stub min and max are dropped and no range check is kept, unlike NeoForge, whose spec
     * corrects out-of-range values.
     */
    public IntValue defineInRange(String path, int defaultValue, int min, int max) {
      IntValue value = new IntValue(path, defaultValue);
      values.add(value);
      return value;
    }

    public ModConfigSpec build() { return new ModConfigSpec(values); }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    private final String path;
    private final T defaultValue;
    private T value;
    private boolean loaded;

    ConfigValue(String path, T defaultValue) {
      this.path = path;
      this.defaultValue = defaultValue;
    }

    @Override
    public T get() {
      if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
      return value;
    }

    public void set(T value) { this.value = value; }

    void reset() {
      value = defaultValue;
      loaded = true;
    }
  }

  public static class IntValue extends ConfigValue<Integer> {
    IntValue(String path, Integer defaultValue) { super(path, defaultValue); }
  }
}
