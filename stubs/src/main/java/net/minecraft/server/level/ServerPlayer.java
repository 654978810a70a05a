// Stand-in for Minecraft's ServerPlayer: the server's player; what it is sent is printed on the console.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.GameType;
import standin.Console;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final int permissionLevel;
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, int permissionLevel) {
        super(level, uuid);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public MinecraftServer getServer() { return server; }

    public boolean setGameMode(GameType gameMode) {
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        return true;
    }

    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, permissionLevel);
    }

    @Override
    public void sendSystemMessage(Component message) { System.out.println("[chat] " + message.getString()); }

    public OptionalInt openMenu(MenuProvider provider) {
        // Ids climb without bound and any open menu is not closed first, unlike Minecraft, which
        // wraps ids to 1..100 and closes the old menu.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        Console.printMenu(provider.getDisplayName().getString(), containerMenu);
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        // Minecraft falls back to the inventory menu here rather than null.
        containerMenu = null;
        System.out.println("[menu] closed");
    }

    @Override
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        WrittenBookContent book = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (book == null) return;
        System.out.println("[book] " + book.title().raw() + " by " + book.author());
        for (int i = 0; i < book.pages().size(); i++) {
            Component page = book.pages().get(i).raw();
            System.out.println("[page " + (i + 1) + "] " + page.getString().replace("\n", "\n  "));
            printLinks(page);
        }
    }

    private static void printLinks(Component component) {
        if (component.getStyle().clickEvent() != null) {
            System.out.println("  [link] " + component.getString() + " -> page " + component.getStyle().clickEvent().value());
        }
        if (component instanceof MutableComponent mutable) mutable.getSiblings().forEach(ServerPlayer::printLinks);
    }
}
