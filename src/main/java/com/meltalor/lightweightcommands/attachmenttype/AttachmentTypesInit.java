/*
 * Declares two per-entity data attachments, a home block position and a home dimension, through a
 * deferred register. The register must be attached to the mod event bus with register before the
 * suppliers resolve. Both values are saved with the entity and copied to the new player after
 * death, but only the position is also synced to the client. The home commands read and write
 * players' homes through these suppliers.
 */
package com.meltalor.lightweightcommands.attachmenttype;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * HOME_POS defaults to BlockPos.ZERO, and the home command treats that value as no home set. For
 * that reason the set-home command stores (0, 1, 0) instead when the player stands on the origin
 * block.
 */
public class AttachmentTypesInit {

    /**
     Initialise the DeferredRegister
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "lightweightcommands");

    /**
     Initialise the HOME_POS AttachmentType
     */
    public static final Supplier<AttachmentType<BlockPos>>HOME_POS = ATTACHMENT_TYPES.register(
            "home_pos", () -> AttachmentType.builder(() -> BlockPos.ZERO)
                    .serialize(BlockPos.CODEC.fieldOf("home_pos"))
                    .sync(BlockPos.STREAM_CODEC)
                    .copyOnDeath() // Copies this to the player attachment after they die.
                    .build());

    /**
     Initialise the HOME_DIM AttachmentType
     */
    public static final Supplier<AttachmentType<ResourceKey<Level>>> HOME_DIM =
            ATTACHMENT_TYPES.register(
                    "home_dim",
                    () -> AttachmentType.<ResourceKey<Level>>builder(() -> Level.OVERWORLD)
                            .serialize(ResourceKey.codec(Registries.DIMENSION).fieldOf("home_dim"))
                            .copyOnDeath()
                            .build()
            );

    /**
     Helper method to register the DeferredRegister into the IEventBus
     */
    public static void register(IEventBus eventBus){
        // Call once with the mod event bus during mod construction; HOME_POS and HOME_DIM only
        // resolve after registration has run on that bus.
        ATTACHMENT_TYPES.register(eventBus);
    }
}
