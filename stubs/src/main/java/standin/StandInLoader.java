// Stand-in only, no such class in Forge: does FML's part of loading the mod, as the game does at start-up.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInLoader {
    private static Dist loaded;

    private StandInLoader() {
    }

    // Loads the mod once per run; Dist.CLIENT also starts the client (renderers, layers, key mappings).
    public static synchronized void load(Dist dist) throws Exception {
        if (loaded != null) {
            return;
        }
        loaded = dist;
        for (Class<?> vanilla : List.of(Items.class, Blocks.class, EntityType.class, DefaultAttributes.class)) {
            Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
        }
        URL modsToml = StandInLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        Config config = new TomlParser().parse(modsToml);
        List<Config> mods = config.get("mods");
        List<String> classNames = classesBeside(modsToml);
        for (Config mod : mods) {
            loadMod(mod.get("modId"), classNames, dist);
        }
    }

    private static void loadMod(String modId, List<String> classNames, Dist dist) throws Exception {
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        Class<?> modClass = null;
        for (String name : classNames) {
            Class<?> type = Class.forName(name, false, StandInLoader.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            }
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        }
        modClass.getConstructor().newInstance();
        // Forge posts RegisterEvent once for every registry; here only items and entity types get
        // one.
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        // No setup events such as FMLCommonSetupEvent are posted here, unlike FML.
        modBus.post(new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) {
            new Minecraft(modBus);
        }
    }

    // The classes in the same folder as META-INF/mods.toml, as FML scans the mod file.
    private static List<String> classesBeside(URL modsToml) throws IOException, URISyntaxException {
        Path root = Paths.get(modsToml.toURI()).getParent().getParent();
        List<String> classNames = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            files.map(file -> root.relativize(file).toString().replace('\\', '/')).filter(path -> path.endsWith(".class"))
                    .forEach(path -> classNames.add(path.substring(0, path.length() - 6).replace('/', '.')));
        }
        Collections.sort(classNames);
        return classNames;
    }
}
