// Stand-in for FML's mod loading, written from PillagerControl's calls.
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

import org.objectweb.asm.*;

public final class ModLoader {
  private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
      Registries.MOB_EFFECT, Registries.POTION, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
      Registries.ENTITY_TYPE, Registries.MENU, NeoForgeRegistries.Keys.ATTACHMENT_TYPES, Registries.CREATIVE_MODE_TAB);
  private static final Pattern MODS_SECTION = Pattern.compile("\\[\\[mods]]([^\\[]*)");
  private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
  private static final List<ModContainer> MODS = new ArrayList<>();
  private static Dist dist;

  private ModLoader() { }

  /**
   * Loads every mod on the classpath for this side, once per JVM. Stand-ins named here (e.g. "patchouli")
   * count as loaded mods; a later call changes only which stand-ins are loaded.
   */
  public static synchronized void load(Dist side, String... standIns) {
    if (dist == null) {
      dist = side;
      try {
        loadMods();
      } catch (ReflectiveOperationException | IOException | java.net.URISyntaxException e) {
        throw new IllegalStateException("Mod loading failed", e);
      }
    }
    Set<String> loaded = new HashSet<>(Set.of("minecraft", "neoforge"));
    MODS.forEach(mod -> loaded.add(mod.getModId()));
    loaded.addAll(List.of(standIns));
    ModList.get().setLoaded(loaded);
  }

  /** Server start: each SERVER config takes its values. */
  public static void loadServerConfigs() {
    for (ModContainer mod : MODS) {
      IConfigSpec spec = mod.configs.get(ModConfig.Type.SERVER);
      if (spec != null) spec.load();
    }
  }

  private static void loadMods() throws ReflectiveOperationException, IOException, java.net.URISyntaxException {
    // Vanilla content exists before any mod registers.
    List.of(Items.AIR, EntityType.PILLAGER, BlockEntityType.CHEST, Potions.AWKWARD);
    ClassLoader loader = ModLoader.class.getClassLoader();
    for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
      Path root = Path.of(toml.toURI()).getParent().getParent();
      List<Class<?>> annotated = scan(root, loader);
      // FML parses this file as TOML; here each [[mods]] section is read only up to the next '['
      // and its first modId is taken.
      Matcher sections = MODS_SECTION.matcher(Files.readString(Path.of(toml.toURI())));
      while (sections.find()) {
        Matcher id = MOD_ID.matcher(sections.group(1));
        if (!id.find()) continue;
        String modId = id.group(1);
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus);
        MODS.add(container);
        for (Class<?> type : annotated) {
          Mod mod = type.getAnnotation(Mod.class);
          if (mod != null && mod.value().equals(modId)) construct(type, container);
        }
        for (Class<?> type : annotated) {
          EventBusSubscriber sub = type.getAnnotation(EventBusSubscriber.class);
          if (sub == null || !sub.modid().equals(modId) || !List.of(sub.value()).contains(dist)) continue;
          (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
        }
      }
    }
    // Only RegisterEvent for these registries and RegisterPayloadHandlersEvent are posted; FML
    // also posts setup events such as FMLCommonSetupEvent.
    for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
      for (ModContainer mod : MODS) mod.getEventBus().post(new RegisterEvent(key, BuiltInRegistries.REGISTRIES.get(key)));
    }
    for (ModContainer mod : MODS) mod.getEventBus().post(new RegisterPayloadHandlersEvent());
    if (dist == Dist.CLIENT) {
      net.minecraft.client.Minecraft.bootstrap(MODS.stream().map(ModContainer::getEventBus).toList());
    }
  }

  private static void construct(Class<?> type, ModContainer container) throws ReflectiveOperationException {
    // FML requires exactly one public constructor and rejects unsupported parameter types; this
    // stub takes the first constructor and passes null for any other type.
    Constructor<?> constructor = type.getConstructors()[0];
    Object[] args = Stream.of(constructor.getParameterTypes()).map(p -> p == IEventBus.class ? container.getEventBus()
        : p == ModContainer.class ? container : p == Dist.class ? dist : null).toArray();
    constructor.newInstance(args);
  }

  /** Classes under the mod's root that carry @Mod or @EventBusSubscriber, found with ASM as FML does. */
  private static List<Class<?>> scan(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
    List<Class<?>> found = new ArrayList<>();
    List<Path> files;
    try (Stream<Path> walk = Files.walk(root)) {
      files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
    }
    for (Path file : files) {
      boolean[] marked = {false};
      try (InputStream in = Files.newInputStream(file)) {
        new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
          @Override
          public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")
                || descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) { marked[0] = true; }
            return null;
          }
        }, ClassReader.SKIP_CODE);
      }
      if (marked[0]) {
        String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.');
        found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
      }
    }
    return found;
  }
}
