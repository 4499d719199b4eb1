/*
 * Holds the deferred register for data attachment types and its one attachment, which gives each
 * holder a PillagerData made by PillagerData::new. The register must be added to the mod event
 * bus, or the supplier never resolves.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.entity.PillagerData;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registry of data attachment types.
 */
public final class PCAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, PillagerControl.MOD_ID);

    /**
     * Passing the codec to serialize makes the attachment saved with its holder's data. Without
     * it, the value would reset when the world reloads.
     */
    public static final Supplier<AttachmentType<PillagerData>> PILLAGER_DATA = ATTACHMENT_TYPES
            .register("pillager_data", () -> AttachmentType.builder(PillagerData::new)
                    .serialize(PillagerData.CODEC)
                    .build());

    private PCAttachments() {
    }
}
