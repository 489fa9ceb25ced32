// Stand-in for Minecraft 1.20.1's Vec3Argument (stubs/: the game can't be had here): three numbers, each
// absolute or ~-relative to the source's position.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Vec3Argument.Coordinates> {
    /**
     * Absolute x and z given without a decimal point are taken as they are; Minecraft's vec3()
     * adds 0.5 to them, so it reads 0 64 0 as 0.5, 64, 0.5.
     */
    public static Vec3Argument m_120841_() {
        return new Vec3Argument();
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead()) {
                    throw CommandSyntaxException.of("Incomplete (expected 3 coordinates)");
                }
                // Any one character between coordinates is skipped here, where Minecraft requires
                // a space.
                reader.skip();
            }
            String word = reader.readUnquotedString();
            relative[i] = word.startsWith("~");
            String number = relative[i] ? word.substring(1) : word;
            try {
                values[i] = relative[i] && number.isEmpty() ? 0.0 : Double.parseDouble(number);
            } catch (NumberFormatException ex) {
                throw CommandSyntaxException.of("Expected a number, found '" + word + "'");
            }
        }
        return new Coordinates(values, relative);
    }

    public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
        Coordinates coordinates = context.getArgument(name, Coordinates.class);
        Vec3 origin = context.getSource().getPosition();
        return new Vec3(coordinates.resolve(0, origin.f_82479_), coordinates.resolve(1, origin.f_82480_), coordinates.resolve(2, origin.f_82481_));
    }

    public record Coordinates(double[] values, boolean[] relative) {
        double resolve(int axis, double origin) {
            return relative[axis] ? origin + values[axis] : values[axis];
        }
    }
}
