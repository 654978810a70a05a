// Stand-in for Forge's @SubscribeEvent: marks an event listener method.
package net.minecraftforge.eventbus.api.listener;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
}
