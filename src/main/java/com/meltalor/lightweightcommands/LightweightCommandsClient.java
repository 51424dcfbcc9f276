/*
 * Client-only mod entry point. It registers NeoForge's generic configuration screen as this mod's
 * config screen. During client setup it logs a greeting and the local user's name.
 */
package com.meltalor.lightweightcommands;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "lightweightcommands", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "lightweightcommands", value = Dist.CLIENT)
public class LightweightCommandsClient {
    public LightweightCommandsClient(ModContainer container) {
        // Passing ConfigurationScreen::new as the factory lets the mod list open NeoForge's
        // built-in config editor for this mod instead of a custom screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        LightweightCommands.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Minecraft.getInstance() is a client-only class, which is why this runs from a class
        // bound to Dist.CLIENT.
        LightweightCommands.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
