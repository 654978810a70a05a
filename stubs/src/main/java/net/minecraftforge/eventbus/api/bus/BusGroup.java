// Stand-in for Forge's BusGroup: a mod's own event buses; here it only carries registration listeners.
package net.minecraftforge.eventbus.api.bus;

import java.util.*;

public final class BusGroup {
    private final List<Runnable> registerListeners = new ArrayList<>();

    public void addRegisterListener(Runnable listener) { registerListeners.add(listener); }

    public void fireRegister() { registerListeners.forEach(Runnable::run); }
}
