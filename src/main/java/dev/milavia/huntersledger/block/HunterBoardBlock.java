/*
 * A wall-style board block that faces one of four horizontal directions and handles a player's
 * right-click on the server. A held contract stack is either settled through HunterRewards or
 * answered with its progress. Otherwise, unless the player already has an active contract, a
 * three-row chest menu opens over a ContractOfferContainer tied to that player and this position.
 * Both use paths funnel into the one private interact method. Shape, placement, rotation and
 * mirroring all read or write the single FACING property.
 */
package dev.milavia.huntersledger.block;

import com.mojang.serialization.MapCodec;

import dev.milavia.huntersledger.hunt.ContractData;
import dev.milavia.huntersledger.hunt.ContractOfferContainer;
import dev.milavia.huntersledger.hunt.HunterRewards;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class HunterBoardBlock extends HorizontalDirectionalBlock {
    /**
     * simpleCodec rebuilds the block from its Properties alone, which holds because the
     * constructor takes nothing else.
     */
    public static final MapCodec<HunterBoardBlock> CODEC = simpleCodec(HunterBoardBlock::new);
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    /**
     * Boxes are in sixteenths of a block: a 14-wide, 6-deep panel from y=2 to 15 on two 2x4x4
     * feet. EAST_WEST is the same shape with the x and z extents swapped.
     */
    private static final VoxelShape NORTH_SOUTH = Shapes.or(box(1, 2, 5, 15, 15, 11),
            box(2, 0, 6, 4, 4, 10), box(12, 0, 6, 14, 4, 10));
    private static final VoxelShape EAST_WEST = Shapes.or(box(5, 2, 1, 11, 15, 15),
            box(6, 0, 2, 10, 4, 4), box(6, 0, 12, 10, 4, 14));

    public HunterBoardBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // FACING must already be in the state definition (createBlockStateDefinition adds it) or
        // setValue would reject it.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<HunterBoardBlock> codec() {
        return CODEC;
    }

    private InteractionResult interact(
            BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit
    ) {
        // The client side returns SUCCESS at once; every effect below runs only for a
        // ServerPlayer.
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;
        ItemStack held = player.getItemInHand(hand);

        // A held contract takes precedence over the menu. A complete one is claimed; an incomplete
        // one gets a progress/required message and a low bass note. Both branches return CONSUME
        // without opening anything.
        if (ContractData.isContract(held)) {
            if (ContractData.isComplete(held)) {
                HunterRewards.claim(serverPlayer, held);
            } else {
                player.sendSystemMessage(Component.translatable(
                        "message.huntersledger.contract_incomplete",
                        ContractData.progress(held), ContractData.required(held)));
                level.playSound(null, pos, SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.BLOCKS, 0.55F, 0.7F);
            }
            return InteractionResult.CONSUME;
        }

        // Reached only when the held stack is not a contract; a player who already holds an active
        // contract is refused the menu with the villager "no" sound.
        if (ContractData.hasActiveContract(serverPlayer)) {
            player.sendSystemMessage(Component.translatable("message.huntersledger.already_has_contract"));
            level.playSound(null, pos, SoundEvents.VILLAGER_NO, SoundSource.BLOCKS, 0.65F, 1.0F);
            return InteractionResult.CONSUME;
        }

        // The factory builds a fresh container each time the menu opens, bound to this player and
        // this board's position.
        MenuProvider provider = new SimpleMenuProvider(
                (id, inventory, ignored) -> ChestMenu.threeRows(id, inventory, new ContractOfferContainer(serverPlayer, pos)),
                Component.translatable("menu.huntersledger.hunter_board"));
        serverPlayer.openMenu(provider);
        level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.BLOCKS, 0.55F, 0.95F);
        return InteractionResult.CONSUME;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        return interact(state, level, pos, player, hand, hit);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // This path has no hand argument, so the main hand is assumed when reading the held stack.
        return interact(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A Z-axis facing (north or south) selects NORTH_SOUTH. For example, a board facing east
        // gets EAST_WEST, whose panel spans z 1 to 15.
        return state.getValue(FACING).getAxis() == Direction.Axis.Z ? NORTH_SOUTH : EAST_WEST;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the placer's look direction, so the board faces them: a player looking north
        // gets a board facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // The mirror is turned into the equivalent rotation for the current facing, then handed to
        // rotate.
        return rotate(state, mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
