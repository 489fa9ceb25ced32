/*
 * Registers the /shopnpc command tree, guarded as a whole by the level 2 requires predicate on its
 * root, for placing, moving and removing ShopNpcEntity instances. Spawning re-rolls ShopData's
 * active offers, creates the entity, offsets it from the player by a yaw-based vector and adds it
 * to the player's level. Teleport is registered under both tp and teleport with identical handling
 * and only searches the source's own level. Despawn sweeps every level the server holds. Teleport
 * and despawn return the number of entities they affected as the command result.
 */
package org.test.pointsnshop.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.npc.ModEntities;
import org.test.pointsnshop.npc.ShopNpcEntity;

public final class ShopNpcCommands {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(Component.m_237113_("This command requires a player."));
    private static final SimpleCommandExceptionType SPAWN_FAILED = new SimpleCommandExceptionType(Component.m_237113_("Could not spawn the shop NPC."));
    private static final SimpleCommandExceptionType NO_NPCS = new SimpleCommandExceptionType(Component.m_237113_("No shop NPCs found in this dimension."));

    private ShopNpcCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("shopnpc")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("spawn").executes(context -> spawnNpc(context.getSource())))
                .then(Commands.m_82127_("tp")
                        .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                                .executes(context -> teleportNpcs(context.getSource(), Vec3Argument.m_120844_(context, "pos")))))
                .then(Commands.m_82127_("teleport")
                        .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                                .executes(context -> teleportNpcs(context.getSource(), Vec3Argument.m_120844_(context, "pos")))))
                .then(Commands.m_82127_("despawn").executes(context -> despawnNpcs(context.getSource()))));
    }

    private static int spawnNpc(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_230896_();
        if (player == null) {
            throw REQUIRES_PLAYER.create();
        }

        // The NPC goes into the player's level, which can differ from the level attached to the
        // source.
        ServerLevel level = player.m_284548_();
        // The offers are rolled before the entity is created, so they are re-rolled even when the
        // spawn later fails.
        ShopData.get(source.m_81377_()).rollActiveOffers(level.m_213780_());
        // Entity creation can return null, which is reported as SPAWN_FAILED.
        ShopNpcEntity npc = ModEntities.SHOP_NPC.get().m_20615_(level);
        if (npc == null) {
            throw SPAWN_FAILED.create();
        }

        // The direction comes from pitch 0 and the player's yaw and is scaled to a length of 1.5.
        // Only its x and z parts are added to the player's position, so the NPC keeps the player's
        // y, faces the player's yaw and has a pitch of 0.
        Vec3 offset = Vec3.m_82498_(0.0F, player.m_146908_()).m_82490_(1.5D);
        npc.m_7678_(player.m_20185_() + offset.f_82479_, player.m_20186_(), player.m_20189_() + offset.f_82481_, player.m_146908_(), 0.0F);
        // Defaults are applied before the entity is added to the level.
        npc.prepareDefaults();

        // If the level rejects the entity, the command fails with SPAWN_FAILED.
        if (!level.m_7967_(npc)) {
            throw SPAWN_FAILED.create();
        }

        source.m_288197_(() -> Component.m_237113_("Spawned shop NPC: Kaito Verel"), true);
        return 1;
    }

    /**
     * Counts removals across all levels and returns that count, so it is 0 and still reports
     * success when no NPCs exist.
     */
    private static int despawnNpcs(CommandSourceStack source) {
        MinecraftServer server = source.m_81377_();
        int removed = 0;

        for (ServerLevel level : server.m_129785_()) {
            // NPCs are collected in a first pass and removed in a second, so the level's entity
            // iteration is not changed while it is still running.
            List<ShopNpcEntity> toRemove = new ArrayList<>();
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof ShopNpcEntity npc) {
                    toRemove.add(npc);
                }
            }
            for (ShopNpcEntity npc : toRemove) {
                npc.m_146870_();
                removed++;
            }
        }

        // A final copy of the count is needed because the feedback lambda cannot capture the
        // loop-modified local variable.
        int finalRemoved = removed;
        source.m_288197_(() -> Component.m_237113_("Despawned " + finalRemoved + " shop NPC(s)."), true);
        return removed;
    }

    /**
     * Only NPCs in the source's level are moved, to the exact coordinates given. Each keeps its
     * own yaw and pitch, and the feedback rounds the coordinates to two decimals.
     */
    private static int teleportNpcs(CommandSourceStack source, Vec3 pos) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_();
        List<ShopNpcEntity> npcs = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof ShopNpcEntity npc) {
                npcs.add(npc);
            }
        }

        // An empty level is treated as an error, unlike despawn, which succeeds with zero.
        if (npcs.isEmpty()) {
            throw NO_NPCS.create();
        }

        for (ShopNpcEntity npc : npcs) {
            npc.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, npc.m_146908_(), npc.m_146909_());
        }

        int moved = npcs.size();
        source.m_288197_(() -> Component.m_237113_("Teleported " + moved + " shop NPC(s) to " + String.format("(%.2f, %.2f, %.2f)", pos.f_82479_, pos.f_82480_, pos.f_82481_) + "."), true);
        return moved;
    }
}
