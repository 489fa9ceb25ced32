// Stand-in for Minecraft 1.20.1's client (stubs/: the game can't be had here; nothing is drawn in pixels).
// One per player: its player in a client-side level, its game mode (what it sends to the server), the open
// screen, rendered as text, and the entity renderers built at its start from the registered providers.
package net.minecraft.client;

import java.io.PrintStream;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;

public class Minecraft {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    public final LocalPlayer player;
    public final MultiPlayerGameMode f_91072_;
    public final Font font = new Font();
    public Screen screen;
    private final PrintStream out;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers;
    private int mouseX = -1;
    private int mouseY = -1;

    public Minecraft(ServerPlayer serverPlayer, PrintStream out) {
        this.out = out;
        this.player = new LocalPlayer(new Level(true, 0L), serverPlayer.m_7755_().getString(), serverPlayer.getPermissionLevel(), out);
        this.f_91072_ = new MultiPlayerGameMode(serverPlayer);
        this.renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new EntityModelSet()));
        serverPlayer.setClient(this);
    }

    public void openMenu(AbstractContainerMenu menu, Component title) {
        MenuScreens.create(menu, this, title);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        mouseX = -1;
        mouseY = -1;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** Closes the screen here and the menu on the server. */
    public void closeContainer() {
        player.f_36096_ = null;
        setScreen(null);
        f_91072_.handleContainerClose();
    }

    /** Moves the mouse over the middle of a slot of the open screen. */
    public void hover(int slotIndex) {
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            Slot slot = containerScreen.getMenu().slots.get(slotIndex);
            mouseX = containerScreen.getGuiLeft() + slot.x + 8;
            mouseY = containerScreen.getGuiTop() + slot.y + 8;
        }
    }

    public boolean menuChanged() {
        return player.f_36096_ != null && player.f_36096_.pollChanged();
    }

    public void render() {
        if (screen != null) {
            String slots = screen instanceof AbstractContainerScreen<?> containerScreen ? " (" + containerScreen.getMenu().slots.size() + " slots)" : "";
            out.println("[" + player.m_7755_().getString() + "] screen " + screen.getClass().getSimpleName() + slots + ":");
            screen.m_88315_(new GuiGraphics(out), mouseX, mouseY, 0.0F);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void drawEntity(Entity entity) {
        EntityRenderer renderer = renderers.get(entity.getType());
        if (renderer == null) {
            out.println("  " + entity.m_7755_().getString() + ": no renderer");
        } else {
            renderer.render(entity, out);
        }
    }
}
