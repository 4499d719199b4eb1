// Stand-in for the Mixin runtime, written from PillagerControl's calls.
package net.neoforged.fml.loading;

import com.google.gson.*;

import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import java.util.regex.*;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public final class MixinAgent {
  private static final Pattern CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");

  private MixinAgent() { }

  public static void premain(String args, Instrumentation instrumentation) throws IOException {
    ClassLoader loader = ClassLoader.getSystemClassLoader();
    Map<String, List<ClassNode>> byTarget = new HashMap<>();
    for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
      String text;
      try (InputStream in = toml.openStream()) {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      Matcher configs = CONFIG.matcher(text);
      while (configs.find()) readConfig(loader, configs.group(1), byTarget);
    }
    instrumentation.addTransformer(new ClassFileTransformer() {
      @Override
      public byte[] transform(ClassLoader l, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<ClassNode> mixins = byTarget.get(className);
        return mixins == null ? null : apply(bytes, className, mixins);
      }
    });
  }

  private static void readConfig(ClassLoader loader, String config, Map<String, List<ClassNode>> byTarget) throws IOException {
    JsonObject json;
    try (InputStream in = loader.getResourceAsStream(config)) {
      if (in == null) throw new IOException("Missing mixin config " + config);
      json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
    String pkg = json.get("package").getAsString();
    for (String side : List.of("mixins", "client", "server")) {
      if (!json.has(side)) continue;
      for (JsonElement name : json.getAsJsonArray(side)) {
        String resource = (pkg + "." + name.getAsString()).replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(resource)) {
          if (in == null) throw new IOException("Missing mixin class " + resource);
          ClassNode mixin = new ClassNode();
          new ClassReader(in).accept(mixin, 0);
          for (String target : targets(mixin)) byTarget.computeIfAbsent(target, t -> new ArrayList<>()).add(mixin);
        }
      }
    }
  }

  private static List<String> targets(ClassNode mixin) {
    List<String> targets = new ArrayList<>();
    for (AnnotationNode annotation : mixin.invisibleAnnotations == null ? List.<AnnotationNode>of() : mixin.invisibleAnnotations) {
      if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
      // Only the class-literal value element is read here, so targets named as strings, which
      // Mixin also accepts, are never matched.
      for (int i = 0; i < annotation.values.size(); i += 2) {
        if (annotation.values.get(i).equals("value")) {
          for (Object type : (List<?>) annotation.values.get(i + 1)) targets.add(((Type) type).getInternalName());
        }
      }
    }
    return targets;
  }

  /** Copies every method but constructors from the mixins into the target, replacing same-named ones. */
  private static byte[] apply(byte[] bytes, String target, List<ClassNode> mixins) {
    try {
      ClassNode node = new ClassNode();
      new ClassReader(bytes).accept(node, 0);
      for (ClassNode mixin : mixins) {
        ClassNode remapped = new ClassNode();
        mixin.accept(new ClassRemapper(remapped, new SimpleRemapper(mixin.name, target)));
        for (MethodNode method : remapped.methods) {
          if (method.name.startsWith("<")) continue;
          // Unlike the Mixin library, which reads @Inject, @Overwrite and @Shadow to weave code
          // in, this stub replaces a target method outright with the mixin method of the same name
          // and descriptor, and copies no fields.
          node.methods.removeIf(m -> m.name.equals(method.name) && m.desc.equals(method.desc));
          node.methods.add(method);
        }
      }
      ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
      node.accept(writer);
      return writer.toByteArray();
    } catch (RuntimeException e) {
      e.printStackTrace();
      throw e;
    }
  }
}
