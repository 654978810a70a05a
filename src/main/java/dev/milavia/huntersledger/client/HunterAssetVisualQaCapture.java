package dev.milavia.huntersledger.client;

import dev.milavia.huntersledger.HuntersLedger;
import dev.milavia.huntersledger.block.HunterBoardBlock;
import dev.milavia.huntersledger.registry.ModBlocks;
import dev.milavia.huntersledger.registry.ModItems;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs on the client only, and only when the JVM system property "prirofen.qa.assets" is set to
 * true. Without it, every tick returns at once.
 */
@Mod.EventBusSubscriber(modid = "huntersledger", value = Dist.CLIENT)
public final class HunterAssetVisualQaCapture {
    /**
     * Counts END-phase ticks that pass all checks. It is never reset, so each scheduled step fires
     * at most once per client run.
     */
    private static int ticks;
    /**
     * Set by the task that build queues on the server. aim does nothing until then.
     */
    private static BlockPos center;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so ticks goes up once per client tick.
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.assets")) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.m_91092_() == null) {
            return;
        }
        minecraft.f_91066_.f_92126_ = false;
        ticks++;
        // Schedule: build at tick 25, aim on every tick after 45, screenshot at 135, then m_91395_
        // at 165.
        if (ticks == 25) {
            build(minecraft);
        }
        if (ticks > 45) {
            if (minecraft.f_91080_ != null) {
                minecraft.m_91152_(null);
            }
            aim(minecraft);
        }
        if (ticks == 135) {
            capture(minecraft);
        }
        if (ticks == 165) {
            minecraft.m_91395_();
        }
    }

    private static void build(Minecraft minecraft) {
        minecraft.f_91066_.f_92062_ = true;
        var server = minecraft.m_91092_();
        LocalPlayer clientPlayer = minecraft.f_91074_;
        if (server == null || clientPlayer == null) {
            return;
        }
        UUID playerId = clientPlayer.m_20148_();
        // The world edits run on the server thread. The player is looked up there by UUID because
        // the client player object is not the server one.
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            player.m_143403_(GameType.CREATIVE);
            center = new BlockPos(0, 150, 0);
            ServerLevel level = player.m_284548_();
            // Clears a box 21 wide, 10 high and 19 deep: x -10..10, y 0..9, z -6..12 around
            // center.
            for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-10, 0, -6), center.m_7918_(10, 9, 12))) {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
            for (int x = -10; x <= 10; x++) {
                for (int z = -6; z <= 12; z++) {
                    // Floor cells where |x|+|z| is a multiple of 7 get the accent block, e.g.
                    // (3,4), (0,7), (-7,0).
                    level.m_46597_(center.m_7918_(x, 0, z), ((Math.abs(x) + Math.abs(z)) % 7 == 0 ? Blocks.f_50079_ : Blocks.f_50745_).m_49966_());
                }
            }
            for (int x = -7; x <= 7; x++) {
                for (int y = 1; y <= 8; y++) {
                    // Wall at z=-3. Java's % keeps the sign, but the check still hits exactly the
                    // sums divisible by 6, e.g. (-7,1) gives -6 % 6 == 0.
                    level.m_46597_(center.m_7918_(x, y, -3), ((x + y) % 6 == 0 ? Blocks.f_50045_ : Blocks.f_50745_).m_49966_());
                }
            }
            // Removes every non-player entity within 24 blocks before the frames are spawned, so
            // the new frames are not caught by it.
            level.m_6249_(null, new AABB(center).m_82400_(24.0), entity -> !(entity instanceof Player)).forEach(Entity::m_146870_);
            for (int x : new int[]{-3, 0, 3}) {
                level.m_46597_(center.m_7918_(x, 1, 1), ModBlocks.HUNTER_BOARD.get().m_49966_().m_61124_(HunterBoardBlock.FACING, Direction.SOUTH));
            }
            Item[] items = {ModItems.HUNTERS_MARK.get(), ModItems.BOUNTY_CONTRACT.get(), ModItems.HUNTERS_COMPASS.get(), ModItems.SMALL_HUNTER_CACHE.get(), ModItems.REINFORCED_HUNTER_CACHE.get(), ModItems.GILDED_HUNTER_CACHE.get()};
            int index = 0;
            // Two rows of three use exactly the six items. Frames sit at x -4, 0, 4 and y 7 and 4,
            // at z=-2, just in front of the wall.
            for (int row = 0; row < 2; row++) {
                for (int column = 0; column < 3; column++) {
                    ItemFrame frame = new ItemFrame(level, center.m_7918_(-4 + column * 4, 7 - row * 3, -2), Direction.SOUTH);
                    frame.m_31789_(new ItemStack(items[index++]), false);
                    frame.m_20331_(true);
                    frame.m_20242_(true);
                    level.m_7967_(frame);
                }
            }
            // Places the player at (0.5, 154.3, 9.0), nine blocks in front of the wall.
            player.m_6021_(center.m_123341_() + 0.5, center.m_123342_() + 4.3, center.m_123343_() + 9.0);
            level.m_8615_(6_000L);
            level.m_8606_(6_000, 0, false, false);
        });
    }

    private static void aim(Minecraft minecraft) {
        if (center == null || minecraft.f_91074_ == null) {
            return;
        }
        // Target is (0.5, 150.5, 0.5) + (0, 3.7, -0.5) = (0.5, 154.2, 0.0).
        Vec3 target = Vec3.m_82512_(center).m_82520_(0.0, 3.7, -0.5);
        Vec3 delta = target.m_82546_(minecraft.f_91074_.m_146892_());
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        // 57.2957763671875 converts radians to degrees
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * 57.2957763671875) - 90.0F;
        // Negated because a positive pitch looks down.
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * 57.2957763671875);
        minecraft.f_91074_.m_146922_(yaw);
        minecraft.f_91074_.m_5616_(yaw);
        minecraft.f_91074_.m_146926_(pitch);
    }

    private static void capture(Minecraft minecraft) {
        minecraft.m_91152_(null);
        String file = "hunters-ledger-assets-production-f2.png";
        Screenshot.m_92295_(minecraft.f_91069_, file, minecraft.m_91385_(),
                message -> HuntersLedger.LOGGER.info("QA screenshot {}: {}", file, message.getString()));
    }

    private HunterAssetVisualQaCapture() {
    }
}
