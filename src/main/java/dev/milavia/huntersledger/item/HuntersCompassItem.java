/*
 * Using the compass points the player toward the nearest monster that satisfies their first active
 * contract. The server finds the contract, scans a box around the player, picks the closest match
 * by squared distance, makes it glow and reports the distance and a compass direction in chat. A
 * found target costs one durability and a 100-tick cooldown. An empty scan costs only a 60-tick
 * cooldown, and having no active contract costs nothing.
 */
package dev.milavia.huntersledger.item;

import dev.milavia.huntersledger.hunt.ContractData;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class HuntersCompassItem extends Item {
   private static final double SEARCH_RADIUS = 128.0D;

   public HuntersCompassItem(Item.Properties properties) {
      super(properties);
   }

   public InteractionResult use(Level level, Player player, InteractionHand hand) {
      ItemStack compass = player.getItemInHand(hand);

      // On the client the use is reported as successful without doing anything, which leaves the
      // search and the messages to the server call.
      if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
         return InteractionResult.SUCCESS;
      }

      ItemStack contract = ContractData.findFirstActiveContract(serverPlayer);

      if (contract.isEmpty()) {
         player.sendSystemMessage(Component.translatable("message.huntersledger.compass_no_contract"));
         return InteractionResult.FAIL;
      }

      // inflate grows the bounding box by the radius on every axis, so the search covers a cube
      // rather than a sphere, reaching 128 blocks up and down as well.
      List<Monster> matches = serverLevel.getEntitiesOfClass(
         Monster.class,
         player.getBoundingBox().inflate(SEARCH_RADIUS),
         target -> ContractData.matches(contract, target)
      );

      LivingEntity nearest = matches.stream()
         .min(Comparator.comparingDouble(player::distanceToSqr))
         .orElse(null);

      if (nearest == null) {
         player.sendSystemMessage(Component.translatable("message.huntersledger.compass_no_signal"));
         player.getCooldowns().addCooldown(compass, 60);
         level.playSound(null, player.blockPosition(), SoundEvents.LODESTONE_COMPASS_LOCK, SoundSource.PLAYERS, 0.50F, 0.65F);
         return InteractionResult.SUCCESS;
      }

      // Glowing lasts 200 ticks at amplifier 0, with ambient and particles off but the effect icon
      // shown.
      nearest.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0, false, false, true));

      int distance = Math.round(player.distanceTo(nearest));
      String direction = cardinalDirection(nearest.getX() - player.getX(), nearest.getZ() - player.getZ());

      player.sendSystemMessage(Component.translatable(
         "message.huntersledger.compass_signal",
         distance,
         Component.translatable("direction.huntersledger." + direction)
      ));

      player.getCooldowns().addCooldown(compass, 100);
      compass.hurtAndBreak(1, serverPlayer, hand);
      level.playSound(null, player.blockPosition(), SoundEvents.LODESTONE_COMPASS_LOCK, SoundSource.PLAYERS, 0.75F, 1.15F);

      return InteractionResult.SUCCESS;
   }

   /**
    * Picks the axis with the larger horizontal offset, using the game's convention that +x is east
    * and +z is south. A tie goes to the z axis, so an offset of (5, 5) reads south and (-30, 10)
    * reads west.
    */
   private static String cardinalDirection(double x, double z) {
      if (Math.abs(x) > Math.abs(z)) {
         return x >= 0.0D ? "east" : "west";
      }

      return z >= 0.0D ? "south" : "north";
   }
}
