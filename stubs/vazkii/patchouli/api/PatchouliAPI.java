// Stand-in for the Patchouli API, written from PillagerControl's calls.
package vazkii.patchouli.api;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;

import org.jetbrains.annotations.*;

public final class PatchouliAPI {
  private static final IPatchouliAPI INSTANCE = new IPatchouliAPI() {
    @Nullable
    private ResourceLocation open;

    @Override
    public void openBookGUI(ServerPlayer player, ResourceLocation book) {
      String file = "data/" + book.getNamespace() + "/patchouli_books/" + book.getPath() + "/book.json";
      // Only records the book; Patchouli instead sends the player a packet opening its screen.
      if (PatchouliAPI.class.getClassLoader().getResource(file) != null) open = book;
    }

    @Override
    @Nullable
    public ResourceLocation getOpenBookGui() { return open; }
  };

  private PatchouliAPI() { }

  public static IPatchouliAPI get() { return INSTANCE; }

  public interface IPatchouliAPI {
    void openBookGUI(ServerPlayer player, ResourceLocation book);

    /** The book whose screen is open, or null. */
    @Nullable
    ResourceLocation getOpenBookGui();
  }
}
