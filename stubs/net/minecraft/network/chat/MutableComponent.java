// Stand-in for Minecraft's MutableComponent, written from PillagerControl's calls.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.locale.*;

import org.jetbrains.annotations.*;

public class MutableComponent implements Component {
  @Nullable
  private final String key;
  @Nullable
  private final String text;
  private final Object[] args;
  private final List<Component> siblings = new ArrayList<>();

  MutableComponent(@Nullable String key, @Nullable String text, Object[] args) {
    this.key = key;
    this.text = text;
    this.args = args;
  }

  @Nullable
  public String getKey() { return key; }

  public MutableComponent append(String more) { return append(Component.literal(more)); }

  public MutableComponent append(Component sibling) {
    siblings.add(sibling);
    return this;
  }

  @Override
  public String getString() {
    StringBuilder out = new StringBuilder(key == null ? text : Language.getInstance().format(key, args));
    siblings.forEach(s -> out.append(s.getString()));
    return out.toString();
  }

  @Override
  public String toString() { return getString(); }
}
