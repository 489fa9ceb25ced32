// Stand-in for Minecraft 1.20.1's Screen (stubs/: the game can't be had here): a title and widgets in the
// order they were added.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public Minecraft f_96541_;
    public Font f_96547_;
    public final Component f_96539_;
    public int width;
    public int height;
    private final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        m_7856_();
    }

    protected void m_7856_() {
        renderables.clear();
    }

    public List<Button> getButtons() {
        return renderables;
    }

    /**
     * Only the drawing list gets the widget here; Minecraft also adds it to the screen's input and
     * narration children.
     */
    protected <T extends Button> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderables.forEach(button -> button.render(graphics, f_96547_));
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280024_(0, 0, width, height, 0xC0101010, 0xD0101010);
    }
}
