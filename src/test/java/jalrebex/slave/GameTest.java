package jalrebex.slave;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInLoader;

/**
 * Loads the mod once, as the client does, and gives each test a fresh server with one overworld.
 */
abstract class GameTest {
    protected MinecraftServer server;
    protected ServerLevel level;

    @BeforeAll
    static void loadMod() throws Exception {
        StandInLoader.load(Dist.CLIENT);
    }

    @BeforeEach
    void startServer() {
        server = new MinecraftServer();
        level = server.m_129783_();
    }

    protected ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        level.m_7967_(player);
        return player;
    }

    protected static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 64, z);
        level.m_7967_(entity);
        return entity;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.m_5705_(() -> true);
        }
    }

    protected static ItemStack hold(Player player, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * A right-click as the game makes it. The client gives the off hand its turn when the main hand's click consumes
     * nothing, and sends the server one click per hand it tried.
     */
    protected static InteractionResult click(Player player, Entity target) {
        InteractionResult result = player.m_36157_(target, InteractionHand.MAIN_HAND);
        return result.m_19077_() || !player.m_9236_().f_46443_ ? result : player.m_36157_(target, InteractionHand.OFF_HAND);
    }

    protected static InteractionResult clickBlock(ServerPlayer player, BlockPos pos) {
        return player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false));
    }

    protected static String lastMessage(Player player) {
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
    }

    /** Saves the entity and loads the data into a fresh one of its type, as a level reload does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Entity> T reload(T entity, Level into) {
        CompoundTag tag = new CompoundTag();
        entity.m_20223_(tag);
        T loaded = (T) entity.m_6095_().m_20615_(into);
        loaded.m_20258_(tag);
        return loaded;
    }
}
