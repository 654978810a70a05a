/*
 * Builds a bounty contract's tooltip from the data ContractData reads off the stack, and gives
 * completed contracts the enchantment glint. A stack without contract data gets a single
 * blank-contract line. Otherwise the tooltip shows the tier, the target, an optional elite trait,
 * a numeric progress line, a ten-symbol progress bar and a hint to return to the board. Green
 * marks a complete contract.
 */
package dev.milavia.huntersledger.item;

import dev.milavia.huntersledger.hunt.ContractData;
import dev.milavia.huntersledger.hunt.EliteTrait;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class BountyContractItem extends Item {
   public BountyContractItem(Item.Properties properties) {
      super(properties);
   }

   public void appendHoverText(
      ItemStack stack,
      Item.TooltipContext context,
      TooltipDisplay display,
      Consumer<Component> tooltip,
      TooltipFlag flag
   ) {
      if (!ContractData.isContract(stack)) {
         tooltip.accept(Component.translatable("tooltip.huntersledger.blank_contract").withStyle(ChatFormatting.GRAY));
         return;
      }

      EntityType<?> type = ContractData.targetType(stack);
      EliteTrait trait = EliteTrait.byId(ContractData.traitId(stack));
      // The tier is clamped to 0–2 only for choosing the colour and translation key, so an
      // out-of-range value still shows as field or gilded.
      int tier = Math.max(0, Math.min(2, ContractData.tier(stack)));

      ChatFormatting tierColor = tier == 2 ? ChatFormatting.GOLD : tier == 1 ? ChatFormatting.AQUA : ChatFormatting.GREEN;
      String tierKey = tier == 2 ? "gilded" : tier == 1 ? "reinforced" : "field";

      tooltip.accept(Component.translatable("tooltip.huntersledger.tier", Component.translatable("tier.huntersledger." + tierKey))
         .withStyle(tierColor));
      tooltip.accept(Component.translatable("tooltip.huntersledger.target", type.getDescription())
         .withStyle(ChatFormatting.GOLD));

      // When byId yields null, the trait line is simply left out.
      if (trait != null) {
         tooltip.accept(Component.translatable("tooltip.huntersledger.trait", trait.displayName()));
      }

      tooltip.accept(Component.translatable(
         "tooltip.huntersledger.progress",
         ContractData.progress(stack),
         ContractData.required(stack)
      ).withStyle(ContractData.isComplete(stack) ? ChatFormatting.GREEN : ChatFormatting.GRAY));

      // Ten-segment progress bar
      int required = Math.max(1, ContractData.required(stack));
      // Required is held at 1 or more so the division cannot be by zero. The result is capped at
      // 10, so overshooting progress still draws a full bar. For example, progress 3 of 7 gives
      // round(30/7 = 4.29) = 4 filled and 6 hollow symbols.
      int filled = Math.max(0, Math.min(10, Math.round((ContractData.progress(stack) * 10.0F) / required)));
      String bar = "◆".repeat(filled) + "◇".repeat(10 - filled);

      tooltip.accept(Component.literal(bar).withStyle(ContractData.isComplete(stack) ? ChatFormatting.GREEN : tierColor));
      tooltip.accept(Component.translatable("tooltip.huntersledger.return_to_board").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
   }

   @Override
   public boolean isFoil(ItemStack stack) {
      return ContractData.isComplete(stack) || super.isFoil(stack);
   }
}
