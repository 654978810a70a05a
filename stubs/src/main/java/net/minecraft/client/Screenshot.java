// Stand-in for Minecraft's Screenshot: there is no renderer here, so it writes a blank PNG of the frame's size.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public final class Screenshot {
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(new BufferedImage(target.width(), target.height(), BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        callback.accept(Component.literal("Saved screenshot as " + file.getPath()));
    }

    private Screenshot() {
    }
}
