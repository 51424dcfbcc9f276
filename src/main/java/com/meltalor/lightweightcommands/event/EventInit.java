/*
 * Registers the mod's five commands with the server's Brigadier dispatcher each time NeoForge
 * fires RegisterCommandsEvent. The annotation subscribes the static handler under the
 * lightweightcommands mod id, and each command class adds its own literal tree to the one
 * dispatcher passed in.
 */
package com.meltalor.lightweightcommands.event;

import com.meltalor.lightweightcommands.commands.HomeCommand;
import com.meltalor.lightweightcommands.commands.RandomTPCommand;
import com.meltalor.lightweightcommands.commands.SetHomeCommand;
import com.meltalor.lightweightcommands.commands.TPACommand;
import com.meltalor.lightweightcommands.commands.TPAcceptCommand;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "lightweightcommands")
public class EventInit {
    @SubscribeEvent
    public static void onCommandsRegister(RegisterCommandsEvent event){
      
        SetHomeCommand.register(event.getDispatcher());
        HomeCommand.register(event.getDispatcher());
        RandomTPCommand.register(event.getDispatcher());
        TPAcceptCommand.register(event.getDispatcher());
        TPACommand.register(event.getDispatcher());

    }
}
