// Stand-in for Minecraft 1.20.1's EntityArgument (stubs/: the game can't be had here): an online player's
// name, @s (the source) or @p (the nearest player).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    /**
     * The word is kept as text and looked up only when the argument is read, while Minecraft
     * parses a selector here.
     */
    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String selector = reader.readUnquotedString();
        if (selector.isEmpty()) {
            throw CommandSyntaxException.of("Expected a player");
        }
        return selector;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        if (selector.equals("@s")) {
            return source.m_81375_();
        }
        if (selector.equals("@p")) {
            Vec3 at = source.getPosition();
            if (source.m_81372_().getNearestPlayer(at.f_82479_, at.f_82480_, at.f_82481_, -1.0) instanceof ServerPlayer nearest) {
                return nearest;
            }
        }
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            // Names must match case exactly, unlike Minecraft's player lookup by name, which
            // ignores case.
            if (player.m_7755_().getString().equals(selector)) {
                return player;
            }
        }
        throw CommandSyntaxException.of("No player was found");
    }
}
