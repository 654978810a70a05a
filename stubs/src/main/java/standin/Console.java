// The stand-in host's console (the start): one player action a line on standard input, and what the player would see.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.*;

public final class Console {
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("gametest")) {
            Host.start();
            System.exit(GameTests.run() ? 0 : 1);
        }
        try {
            Host.start();
        } catch (RuntimeException e) {
            System.out.println("[crash] " + e.getMessage());
            System.exit(1);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && run(line)) {
            System.out.flush();
        }
    }

    public static boolean run(String line) {
        String[] words = line.trim().split(" +");
        ServerPlayer player = Host.player;
        ServerLevel level = Host.server.overworld();
        if (line.startsWith("/")) {
            command(line.substring(1), player);
            return true;
        }
        switch (words[0]) {
            case "quit" -> {
                return false;
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks && Host.client.isRunning(); i++) Host.tick();
                return Host.client.isRunning();
            }
            case "inv" -> {
                for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
                    ItemStack stack = player.getInventory().getItem(slot);
                    if (!stack.isEmpty()) System.out.println("slot " + slot + ": " + describe(stack));
                }
            }
            case "hold" -> {
                player.getInventory().selected = Integer.parseInt(words[1]);
                System.out.println("holding " + describe(player.getItemInHand(InteractionHand.MAIN_HAND)));
            }
            case "use" -> {
                ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
                if (held.isEmpty()) {
                    System.out.println("nothing in hand");
                } else if (player.getCooldowns().isOnCooldown(held)) {
                    System.out.println("on cooldown");
                } else {
                    System.out.println("use: " + held.getItem().use(level, player, InteractionHand.MAIN_HAND));
                }
            }
            case "place" -> {
                BlockPos pos = pos(words);
                ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
                if (!(held.getItem() instanceof BlockItem blockItem)) {
                    System.out.println("not a block item");
                } else {
                    blockItem.place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, held, hit(pos)));
                    System.out.println("placed " + level.getBlockState(pos) + " at " + pos);
                }
            }
            case "click" -> {
                BlockPos pos = pos(words);
                ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
                // In the game, useItemOn is tried even with an empty hand, and the click moves on
                // to useWithoutItem on TRY_WITH_EMPTY_HAND rather than on PASS.
                InteractionResult result = held.isEmpty() ? InteractionResult.PASS
                        : level.getBlockState(pos).useItemOn(held, level, player, InteractionHand.MAIN_HAND, hit(pos));
                if (result == InteractionResult.PASS) result = level.getBlockState(pos).useWithoutItem(level, player, hit(pos));
                System.out.println("click: " + result);
            }
            case "take" -> {
                if (player.containerMenu == null) {
                    System.out.println("no menu is open");
                } else {
                    int slot = Integer.parseInt(words[1]);
                    ItemStack taken = player.containerMenu.getContainer()
                            .removeItem(slot, player.containerMenu.getContainer().getItem(slot).getCount());
                    System.out.println("took " + describe(taken));
                    if (!player.getInventory().add(taken)) player.drop(taken, false);
                    printMenu("", player.containerMenu);
                }
            }
            case "tooltip" -> {
                ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
                System.out.println(held.getHoverName().getString());
                List<Component> lines = new ArrayList<>();
                held.getItem().appendHoverText(held, Item.TooltipContext.of(level), TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
                lines.forEach(tooltip -> System.out.println("  " + tooltip.getString()));
                if (held.hasFoil()) System.out.println("glint");
            }
            case "spawn" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(words[1]));
                Entity entity = type == null ? null : type.create(level, EntitySpawnReason.NATURAL);
                if (entity == null) {
                    System.out.println("unknown entity type " + words[1]);
                } else {
                    entity.snapTo(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0.0F, 0.0F);
                    level.addFreshEntity(entity);
                    System.out.println("spawned " + describe(entity));
                }
            }
            case "entities" -> level.getAllEntities().forEach(entity -> System.out.println(describe(entity)));
            case "attack" -> {
                if (entity(words[1]) instanceof LivingEntity target) {
                    target.hurt(level.damageSources().playerAttack(player), words.length > 2 ? Float.parseFloat(words[2]) : 1.0F);
                    System.out.println(describe(target));
                }
            }
            case "hurtby" -> {
                if (entity(words[1]) instanceof LivingEntity attacker) {
                    float damage = words.length > 2 ? Float.parseFloat(words[2]) : (float) attacker.getAttributeValue(Attributes.ATTACK_DAMAGE);
                    player.hurt(level.damageSources().mobAttack(attacker), damage);
                    System.out.println(describe(player));
                    System.out.println(describe(attacker));
                }
            }
            case "tp" -> {
                player.teleportTo(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                System.out.println("at " + (float) player.getX() + " " + (float) player.getY() + " " + (float) player.getZ());
            }
            case "respawn" -> {
                Host.respawn();
                System.out.println("respawned");
            }
            case "relog" -> {
                Host.leave();
                System.out.println("logged out");
                Host.join();
                System.out.println("logged in");
            }
            case "creative" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
                    System.out.println("tab " + tab.getDisplayName().getString() + " (icon " + tab.getIconItem().getItem() + ")");
                    tab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(true))
                            .forEach(stack -> System.out.println("  " + stack.getItem()));
                }
            }
            default -> System.out.println("unknown action " + words[0]);
        }
        return true;
    }

    private static void command(String command, ServerPlayer player) {
        try {
            System.out.println("result " + Host.dispatcher.execute(command, player.createCommandSourceStack()));
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
            try {
                List<String> next = Host.dispatcher.getCompletionSuggestions(command, player.createCommandSourceStack()).join().getList();
                if (!next.isEmpty()) System.out.println("[suggest] " + String.join(" ", next));
            } catch (CommandSyntaxException ignored) {
                // Nothing can follow a word the command tree does not know.
            }
        }
    }

    public static void printMenu(String title, ChestMenu menu) {
        System.out.println("[menu] " + title);
        for (int slot = 0; slot < menu.getContainer().getContainerSize(); slot++) {
            ItemStack stack = menu.getContainer().getItem(slot);
            if (!stack.isEmpty()) System.out.println("  slot " + slot + ": " + describe(stack));
        }
    }

    public static String describe(ItemStack stack) {
        if (stack.isEmpty()) return "nothing";
        String text = stack.getItem() + " x" + stack.getCount();
        if (stack.getDamageValue() > 0) text += " damage " + stack.getDamageValue() + "/" + stack.getMaxDamage();
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? text : text + " " + data;
    }

    public static String describe(Entity entity) {
        StringBuilder text = new StringBuilder("#" + entity.getId() + " " + entity.getType() + " \"" + entity.getName().getString()
                + "\" at " + (float) entity.getX() + " " + (float) entity.getY() + " " + (float) entity.getZ());
        if (entity instanceof LivingEntity living) {
            text.append(" health ").append(living.getHealth()).append("/").append(living.getMaxHealth());
            living.getActiveEffectsMap().forEach((effect, instance) ->
                    text.append(" effect ").append(effect.value().id().getPath()).append(" ").append(instance.getDuration()));
        }
        if (!entity.getPersistentData().isEmpty()) text.append(" data ").append(entity.getPersistentData());
        if (entity.getRemainingFireTicks() > 0) text.append(" fire ").append(entity.getRemainingFireTicks());
        if (entity instanceof ItemFrame frame) text.append(" holding ").append(describe(frame.getItem()));
        if (entity instanceof ItemEntity item) text.append(" ").append(describe(item.getItem()));
        return text.toString();
    }

    private static Entity entity(String id) {
        for (Entity entity : Host.server.overworld().getAllEntities()) {
            if (String.valueOf(entity.getId()).equals(id.replace("#", ""))) return entity;
        }
        System.out.println("no entity " + id);
        return null;
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    private Console() {
    }
}
