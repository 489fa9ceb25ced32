// The start (stubs/: plays the host, as Minecraft and Forge would): loads the mod through the stand-in Forge
// loader, starts a server on the world folder with the players named on the command line (a name ending in
// ":op" is an operator), one client per player, and takes one action per line of standard input.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;

public final class Host {
    private static final double REACH = 5.0;
    private final PrintStream out;
    private final MinecraftServer server;
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private boolean stopped;

    public Host(Path world, List<String> players, PrintStream out) {
        this.out = out;
        ModLoader.load();
        server = new MinecraftServer(world, out);
        for (String arg : players) {
            boolean op = arg.endsWith(":op");
            String name = op ? arg.substring(0, arg.length() - 3) : arg;
            ServerPlayer player = server.addPlayer(name, op ? 4 : 0);
            new Minecraft(player, out);
            this.players.put(name, player);
        }
    }

    public static void main(String[] args) throws IOException {
        Host host = new Host(Path.of(args.length > 0 ? args[0] : "world"), List.of(args).subList(Math.min(1, args.length), args.length), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!host.stopped && (line = in.readLine()) != null) {
            host.handle(line);
        }
        host.stop();
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Parses one line into an action, runs it, ticks the server and renders the actor's open screen, and any
     * other player's open screen that the server changed.
     */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || stopped) {
            return;
        }
        out.println("> " + line.trim());
        if (words[0].equals("stop")) {
            stop();
            return;
        }
        ServerPlayer player = players.get(words[0]);
        try {
            if (words[0].equals("look")) {
                look();
            } else if (words[0].equals("console") && words.length > 1) {
                server.getCommands().performPrefixedCommand(server.createConsoleSource(), line.trim().substring(words[0].length()).trim());
            } else if (player == null || words.length < 2) {
                out.println("Unknown player or action: " + line.trim());
                return;
            } else {
                act(player, words, line.trim().substring(words[0].length()).trim());
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            out.println("Cannot read the action: " + line.trim());
        }
        server.tick();
        for (ServerPlayer other : players.values()) {
            if (other.getClient().menuChanged() | other == player) {
                other.getClient().render();
            }
        }
    }

    private void act(ServerPlayer player, String[] words, String rest) {
        Minecraft client = player.getClient();
        String action = words[1];
        if (action.startsWith("/")) {
            server.getCommands().performPrefixedCommand(CommandSourceStack.forPlayer(player), rest);
            return;
        }
        switch (action) {
            case "use" -> use(player);
            case "click" -> click(client, Integer.parseInt(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0,
                    words.length > 4 ? ClickType.valueOf(words[4].toUpperCase(Locale.ROOT)) : ClickType.PICKUP);
            case "press" -> {
                if (client.screen != null) {
                    client.screen.getButtons().get(Integer.parseInt(words[2])).onPress();
                }
            }
            case "hover" -> client.hover(Integer.parseInt(words[2]));
            case "close" -> client.closeContainer();
            case "hold" -> hold(player, words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1);
            case "move" -> player.m_7678_(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                    words.length > 5 ? Float.parseFloat(words[5]) : player.m_146908_(), player.m_146909_());
            default -> out.println("Unknown action: " + action);
        }
    }

    /** Right-clicks the nearest entity within reach. */
    private void use(ServerPlayer player) {
        Entity nearest = null;
        for (Entity entity : player.m_9236_().getEntities()) {
            double distance = entity.distanceTo(player.m_20185_(), player.m_20186_(), player.m_20189_());
            if (!(entity instanceof Player) && distance <= REACH
                    && (nearest == null || distance < nearest.distanceTo(player.m_20185_(), player.m_20186_(), player.m_20189_()))) {
                nearest = entity;
            }
        }
        if (nearest == null) {
            out.println("[" + player.m_7755_().getString() + "] nothing to use within reach");
        } else {
            nearest.interact(player, InteractionHand.MAIN_HAND);
        }
    }

    private void click(Minecraft client, int slot, int button, ClickType clickType) {
        if (client.screen instanceof AbstractContainerScreen<?> screen) {
            client.f_91072_.handleInventoryMouseClick(screen.getMenu().f_38840_, slot, button, clickType);
        } else {
            out.println("[" + client.player.m_7755_().getString() + "] no screen is open");
        }
    }

    private void hold(ServerPlayer player, String id, int count) {
        Item item = Items.byId(id);
        if (item == null) {
            out.println("Unknown item: " + id);
        } else {
            player.m_150109_().m_6836_(player.m_150109_().selected, new ItemStack(item, count));
        }
    }

    private void look() {
        if (players.isEmpty()) {
            out.println("No client to look with");
            return;
        }
        Minecraft client = players.values().iterator().next().getClient();
        for (Entity entity : server.m_129783_().getEntities()) {
            if (!(entity instanceof Player)) {
                client.drawEntity(entity);
            }
        }
    }

    /** Saves the world; later lines are ignored. */
    public void stop() {
        if (!stopped) {
            stopped = true;
            server.stop();
            out.println("Saved and stopped.");
        }
    }
}
