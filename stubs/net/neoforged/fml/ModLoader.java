// Stand-in of NeoForge's loader, not the real one: loads the mod that META-INF/neoforge.mods.toml names from the
// classes beside that file, and fires the loading events.
package net.neoforged.fml;

import com.mojang.brigadier.CommandDispatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Unlike NeoForge, only one mod is loaded, the first [[mods]] entry in the file. Of the loading
 * events, only RegisterEvent and, on the client, FMLClientSetupEvent are posted, so common setup
 * and the other lifecycle events never arrive. Mod classes are found by walking every class file
 * under the classpath root that holds the toml.
 */
public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"");

    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final IEventBus gameBus = BusBuilder.builder().build();
    public final ModContainer container;

    public ModLoader(Dist dist) throws Exception {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Matcher modId = MOD_ID.matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        modId.find();
        container = new ModContainer(modId.group(1));

        for (Class<?> type : modClasses(Path.of(modsToml.toURI()).getParent().getParent())) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(container.getModId()) && Arrays.asList(mod.dist()).contains(dist)) {
                construct(type.getConstructors()[0], dist);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(container.getModId())
                    && Arrays.asList(subscriber.value()).contains(dist)) {
                boolean modEvents = Arrays.stream(type.getDeclaredMethods())
                        .filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                        .map(Method::getParameterTypes)
                        .anyMatch(parameters -> IModBusEvent.class.isAssignableFrom(parameters[0]));
                (modEvents ? modBus : gameBus).register(type);
            }
        }
        modBus.post(new RegisterEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
        }
    }

    /** What a server does once it has loaded the mods: lets them add their commands. */
    public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        gameBus.post(new RegisterCommandsEvent(dispatcher));
    }

    private void construct(Constructor<?> constructor, Dist dist) throws Exception {
        Object[] arguments = Arrays.stream(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : dist)
                .toArray();
        constructor.newInstance(arguments);
    }

    private static List<Class<?>> modClasses(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false,
                        ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
