/*
 * Entry point that the mod loader constructs with the mod's event bus. The constructor passes that
 * bus to AttachmentTypesInit.register and does nothing else, so any setup it needs happens there.
 */
package com.meltalor.lightweightcommands;

import com.meltalor.lightweightcommands.attachmenttype.AttachmentTypesInit;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point, constructed by the loader on both sides.
 */
@Mod("lightweightcommands")
public class LightweightCommands {
    public static final Logger LOGGER = LoggerFactory.getLogger(LightweightCommands.class);

    public LightweightCommands(IEventBus modEventBus, ModContainer modContainer) {
        AttachmentTypesInit.register(modEventBus);
    }
}
