// Stand-in for Minecraft 1.20.1's dedicated server (stubs/: the game can't be had here): an overworld, a player
// list and the commands. On start it loads the SERVER configs, posts RegisterCommandsEvent and brings back the
// saved entities; a tick runs aiStep of every living entity and syncs open menus; stop saves the world.
package net.minecraft.server;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    private final Path worldFolder;
    private final PrintStream out;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldFolder, PrintStream out) {
        this.worldFolder = worldFolder;
        this.out = out;
        // A new seed is taken on every start, while Minecraft keeps a world's seed in its save.
        this.overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")), System.nanoTime());
        ModConfig.loadConfigs(ModConfig.Type.SERVER, worldFolder.resolve("serverconfig"));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        Path entities = worldFolder.resolve("entities.dat");
        if (Files.exists(entities)) {
            ListTag list = NbtIo.read(entities).m_128437_("Entities", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag tag = list.m_128728_(i);
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(tag.getString("id")));
                if (type != null) {
                    Entity entity = type.m_20615_(overworld);
                    entity.load(tag);
                    overworld.m_7967_(entity);
                }
            }
        }
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    /**
     * Only the overworld is listed; Minecraft also lists the Nether, the End and any other loaded
     * level.
     */
    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    /** Players join at the world spawn (0, 64, 0) looking toward +z. */
    public ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(overworld, name, permissionLevel);
        player.m_7678_(0.0, 64.0, 0.0, 0.0F, 0.0F);
        overworld.m_7967_(player);
        playerList.m_11314_().add(player);
        return player;
    }

    public CommandSourceStack createConsoleSource() {
        return new CommandSourceStack(this, null, 4, "Server");
    }

    public void sendToConsole(Component message) {
        out.println("[console] " + message.getString());
    }

    /** What a command broadcasts to the operators goes to the server log. */
    public void log(String sender, Component message) {
        System.err.println("[Server] [" + sender + ": " + message.getString() + "]");
    }

    public void tick() {
        for (Entity entity : overworld.m_8583_()) {
            // Only aiStep runs, and only for living entities; Minecraft ticks each entity through
            // tick, which for living ones calls aiStep.
            if (entity instanceof LivingEntity living && !entity.isRemoved()) {
                living.m_8107_();
            }
        }
        for (ServerPlayer player : playerList.m_11314_()) {
            if (player.f_36096_ != null) {
                player.f_36096_.m_38946_();
            }
        }
    }

    /** Writes the dirty saved data and the entities of registered types. */
    public void stop() {
        overworld.m_8895_().save();
        ListTag list = new ListTag();
        for (Entity entity : overworld.m_8583_()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.getType());
            if (id != null) {
                list.add(entity.save(id.toString()));
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Entities", list);
        NbtIo.write(tag, worldFolder.resolve("entities.dat"));
    }
}
