/*
 * Drives a scripted visual check on the client. Once a single-player world is running and the
 * property is enabled, it counts end-of-tick events and asks the integrated server to build a
 * small display of floor, wall, hunter boards and framed items at a fixed spot. It then keeps
 * turning the local player's view toward that display, saves one screenshot and shuts the client
 * down. Two static fields carry the shared state: the tick counter, and center, which the
 * server-thread task in build writes and aim reads on the client thread. The tick schedule fixes
 * the order of the steps, with a settling gap between the build and the first aim.
 */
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
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs on the client only, and only when the JVM system property "prirofen.qa.assets" is set to
 * true. Without it, every tick returns at once.
 */
@Mod.EventBusSubscriber(modid = "huntersledger", value = Dist.CLIENT)
public final class HunterAssetVisualQaCapture {
    /**
     * Counts only END-phase ticks that pass both guards in clientTick, so ticks spent before the
     * world and integrated server exist do not advance the schedule. Nothing in this class resets
     * it, so the schedule runs once per client session.
     */
    private static int ticks;
    /**
     * Null until the server-thread task queued by build has run; aim returns early while it is
     * null.
     */
    private static BlockPos center;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick advances the counter once rather than
        // once per phase.
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.assets")) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // The build step needs the integrated server, so on a multiplayer connection the capture
        // never starts.
        if (minecraft.player == null || minecraft.level == null || minecraft.getSingleplayerServer() == null) {
            return;
        }
        // Keeps a lost window focus from opening the pause screen over the scene.
        minecraft.options.pauseOnLostFocus = false;
        ticks++;
        // Schedule: build at tick 25, aim on every tick after 45, screenshot at 135, then stop
        // at 165.
        if (ticks == 25) {
            build(minecraft);
        }
        if (ticks > 45) {
            // Closing any open screen on each aimed tick keeps menus out of the view until the
            // shot.
            if (minecraft.screen != null) {
                minecraft.setScreen(null);
            }
            aim(minecraft);
        }
        if (ticks == 135) {
            capture(minecraft);
        }
        if (ticks == 165) {
            // Leaves 30 ticks between the screenshot and shutdown.
            minecraft.stop();
        }
    }

    /**
     * Hides the HUD on the client thread, then queues the world edits onto the server thread,
     * because the client's LocalPlayer cannot change the server world.
     */
    private static void build(Minecraft minecraft) {
        minecraft.options.hideGui = true;
        var server = minecraft.getSingleplayerServer();
        LocalPlayer clientPlayer = minecraft.player;
        if (server == null || clientPlayer == null) {
            return;
        }
        // The UUID lets the server task look up its own ServerPlayer. If the player is gone by
        // then, the task does nothing, center stays null and aim never starts.
        UUID playerId = clientPlayer.getUUID();
        server.execute(() -> {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            if (player == null) {
                return;
            }
            player.setGameMode(GameType.CREATIVE);
            center = new BlockPos(0, 150, 0);
            ServerLevel level = player.level();
            // Clears a box 21 wide (x -10..10), 10 high (y 0..9) and 19 deep (z -6..12) around
            // center, which the floor and wall below partly refill.
            for (BlockPos pos : BlockPos.betweenClosed(center.offset(-10, 0, -6), center.offset(10, 9, 12))) {
                level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            }
            for (int x = -10; x <= 10; x++) {
                for (int z = -6; z <= 12; z++) {
                    // A floor cell becomes mossy cobblestone when |x|+|z| is a multiple of 7, e.g.
                    // (3,4) or (0,-7), and dark oak planks otherwise.
                    level.setBlockAndUpdate(center.offset(x, 0, z), ((Math.abs(x) + Math.abs(z)) % 7 == 0 ? Blocks.MOSSY_COBBLESTONE : Blocks.DARK_OAK_PLANKS).defaultBlockState());
                }
            }
            for (int x = -7; x <= 7; x++) {
                for (int y = 1; y <= 8; y++) {
                    // Back wall at z -3, 15 wide and 8 high. (x + y) can be negative here, but
                    // only exact multiples of 6 give a remainder of 0, e.g. x=-7, y=1 gives -6 and
                    // so stripped spruce.
                    level.setBlockAndUpdate(center.offset(x, y, -3), ((x + y) % 6 == 0 ? Blocks.STRIPPED_SPRUCE_WOOD : Blocks.DARK_OAK_PLANKS).defaultBlockState());
                }
            }
            // Removes every non-player entity within 24 blocks of center, so only the frames added
            // below remain in the scene.
            level.getEntities(null, new AABB(center).inflate(24.0), entity -> !(entity instanceof Player)).forEach(Entity::discard);
            for (int x : new int[]{-3, 0, 3}) {
                // Three south-facing boards at x -3, 0 and 3, standing on the floor at z 1, south
                // of the wall and toward the camera.
                level.setBlockAndUpdate(center.offset(x, 1, 1), ModBlocks.HUNTER_BOARD.get().defaultBlockState().setValue(HunterBoardBlock.FACING, Direction.SOUTH));
            }
            // Exactly six items fill the 2×3 grid below in order, so index runs from 0 to 5.
            Item[] items = {ModItems.HUNTERS_MARK.get(), ModItems.BOUNTY_CONTRACT.get(), ModItems.HUNTERS_COMPASS.get(), ModItems.SMALL_HUNTER_CACHE.get(), ModItems.REINFORCED_HUNTER_CACHE.get(), ModItems.GILDED_HUNTER_CACHE.get()};
            int index = 0;
            for (int row = 0; row < 2; row++) {
                for (int column = 0; column < 3; column++) {
                    // Frames sit at x -4, 0 and 4 and at y 7 and then 4, at z -2, the block just
                    // in front of the wall at z -3. They face south toward the camera.
                    ItemFrame frame = new ItemFrame(level, center.offset(-4 + column * 4, 7 - row * 3, -2), Direction.SOUTH);
                    frame.setItem(new ItemStack(items[index++]), false);
                    // Invulnerable and gravity-free, so the frames stay in place until the
                    // screenshot.
                    frame.setInvulnerable(true);
                    frame.setNoGravity(true);
                    level.addFreshEntity(frame);
                }
            }
            // Places the player 9 blocks south of center and 4.3 above the floor, looking back
            // along negative z at the display.
            player.teleportTo(center.getX() + 0.5, center.getY() + 4.3, center.getZ() + 9.0);
            // Fixed midday time and clear weather for 6000 ticks give steady lighting for the
            // shot.
            level.setDayTime(6_000L);
            level.setWeatherParameters(6_000, 0, false, false);
        });
    }

    private static void aim(Minecraft minecraft) {
        if (center == null || minecraft.player == null) {
            return;
        }
        // For center (0,150,0) the target is (0.5,150.5,0.5) plus (0,3.7,-0.5), which gives
        // (0.5,154.2,0.0).
        Vec3 target = Vec3.atCenterOf(center).add(0.0, 3.7, -0.5);
        Vec3 delta = target.subtract(minecraft.player.getEyePosition());
        double horizontal = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        // Yaw is atan2(dz, dx) minus 90 degrees, so a target straight north (dx 0, dz < 0) gives
        // -90 - 90 = -180. Pitch is negated because looking up is negative. From the spawn point
        // with a standing eye height of 1.62, dy is about -1.72 over a horizontal distance of 9,
        // so pitch is about +10.8, slightly down.
        float yaw = (float) (Mth.atan2(delta.z, delta.x) * Mth.RAD_TO_DEG) - 90.0F;
        float pitch = (float) -(Mth.atan2(delta.y, horizontal) * Mth.RAD_TO_DEG);
        // Body and head yaw are both set. All three angles are reapplied on every tick after 45,
        // so the view returns to the display if it moves.
        minecraft.player.setYRot(yaw);
        minecraft.player.setYHeadRot(yaw);
        minecraft.player.setXRot(pitch);
    }

    private static void capture(Minecraft minecraft) {
        // Closes any screen once more so the grab holds only the world view.
        minecraft.setScreen(null);
        String file = "hunters-ledger-assets-production-f2.png";
        // The callback logs the game's result message next to the file name, whether the save
        // succeeded or not.
        Screenshot.grab(minecraft.gameDirectory, file, minecraft.getMainRenderTarget(),
                message -> HuntersLedger.LOGGER.info("QA screenshot {}: {}", file, message.getString()));
    }

    private HunterAssetVisualQaCapture() {
    }
}
