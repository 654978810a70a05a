// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = of("entity.player.levelup");
    public static final SoundEvent LODESTONE_COMPASS_LOCK = of("item.lodestone_compass.lock");
    public static final SoundEvent VILLAGER_NO = of("entity.villager.no");
    public static final SoundEvent BOOK_PAGE_TURN = of("item.book.page_turn");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = of("ui.toast.challenge_complete");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(of("block.note_block.bass"));
    /**
     * Only two goat horn variants here, as direct holders, but Minecraft has eight, as registry
     * references.
     */
    public static final List<Holder<SoundEvent>> GOAT_HORN_SOUND_VARIANTS =
            List.of(Holder.direct(of("item.goat_horn.sound.0")), Holder.direct(of("item.goat_horn.sound.1")));

    private static SoundEvent of(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }

    private SoundEvents() {
    }
}
