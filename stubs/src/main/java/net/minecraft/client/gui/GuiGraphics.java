// Stand-in for Minecraft's GuiGraphics: draws textures read from the classpath into an image.
package net.minecraft.client.gui;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final BufferedImage target;
    private boolean blurred;

    public GuiGraphics(BufferedImage target) {
        this.target = target;
    }

    /** The game blurs what lies behind a screen once a frame; a second blur in the same frame throws. */
    public void blurBackground() {
        if (blurred) {
            throw new IllegalStateException("Can only blur once per frame");
        }
        blurred = true;
    }

    /** Copies the region (u, v, width, height) of a textureWidth x textureHeight texture to (x, y). */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth,
            int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        BufferedImage source;
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing texture " + path);
            }
            source = ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        double sx = source.getWidth() / (double) textureWidth;
        double sy = source.getHeight() / (double) textureHeight;
        Graphics2D g = target.createGraphics();
        g.drawImage(source, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy), (int) ((u + width) * sx),
                (int) ((v + height) * sy), null);
        g.dispose();
    }
}
