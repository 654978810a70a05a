// Stand-in for Minecraft's EntityType: the vanilla entity types the mod and host name, with size, category and health.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, 20);
    public static final EntityType<Monster> SKELETON = register("skeleton", Monster::new, MobCategory.MONSTER, 0.6F, 1.99F, 20);
    public static final EntityType<Monster> SPIDER = register("spider", Monster::new, MobCategory.MONSTER, 1.4F, 0.9F, 16);
    public static final EntityType<Monster> CREEPER = register("creeper", Monster::new, MobCategory.MONSTER, 0.6F, 1.7F, 20);
    public static final EntityType<Monster> WITCH = register("witch", Monster::new, MobCategory.MONSTER, 0.6F, 1.95F, 26);
    public static final EntityType<Monster> PILLAGER = register("pillager", Monster::new, MobCategory.MONSTER, 0.6F, 1.95F, 24);
    public static final EntityType<Monster> DROWNED = register("drowned", Monster::new, MobCategory.MONSTER, 0.6F, 1.95F, 20);
    public static final EntityType<Hoglin> HOGLIN = register("hoglin", Hoglin::new, MobCategory.MONSTER, 1.4F, 1.4F, 40);
    public static final EntityType<Monster> WITHER_SKELETON =
            register("wither_skeleton", Monster::new, MobCategory.MONSTER, 0.7F, 2.4F, 20);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT =
            register("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F, 0);
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", ItemFrame::new, MobCategory.MISC, 0.5F, 0.5F, 0);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, 0);
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6F, 1.8F, 20);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    /**
     * Max health lives on the type here, but Minecraft takes it from each entity type's attribute
     * defaults.
     */
    private final float maxHealth;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, float maxHealth) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
    }

    private static <T extends Entity> EntityType<T> register(String path, EntityFactory<T> factory, MobCategory category,
                                                             float width, float height, float maxHealth) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(path),
                new EntityType<>(factory, category, width, height, maxHealth));
    }

    public static void bootstrap() {
    }

    public T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public MobCategory getCategory() { return category; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getMaxHealth() { return maxHealth; }

    public Component getDescription() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
