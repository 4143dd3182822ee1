// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.20.1 with Forge's trade, tick and server-started events): one overworld.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final List<TickTask> pendingTasks = new ArrayList<>();

    // A server for a new world.
    public MinecraftServer() {
        this(new HashMap<>());
    }

    // Starting the server on the world whose data folder this is posts VillagerTradesEvent for each profession (what
    // it returns is what villagers offer), then ServerStartedEvent.
    public MinecraftServer(Map<String, CompoundTag> worldData) {
        overworld = new ServerLevel(this, new DimensionDataStorage(worldData));
        for (VillagerProfession profession : VillagerProfession.ALL) {
            Map<Integer, List<VillagerTrades.ItemListing>> trades = new HashMap<>();
            for (int level = 1; level <= 5; level++) {
                trades.put(level, new ArrayList<>());
            }
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
            VillagerTrades.f_35627_.put(profession, trades);
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    // stopServer: the levels' data is saved to the world.
    public void m_7041_() {
        overworld.m_8895_().m_78151_();
    }

    public final ServerLevel m_129783_() {
        return overworld;
    }

    public void m_6937_(TickTask task) {
        pendingTasks.add(task);
    }

    // tickServer: queued tasks, the levels, then Forge's server tick event.
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        List<TickTask> tasks = List.copyOf(pendingTasks);
        pendingTasks.clear();
        tasks.forEach(TickTask::run);
        overworld.m_8793_(hasTimeLeft);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
