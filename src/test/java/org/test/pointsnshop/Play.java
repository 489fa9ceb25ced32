package org.test.pointsnshop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Host;

/** Drives the start (the host in stubs/) line by line, as a player would, and collects what it shows. */
final class Play {
    final Host host;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Length of output already returned, so each run gives only what its own lines added.
     */
    private int read;

    Play(Path world, String players) {
        // Autoflush sends every line the host prints straight into bytes.
        host = new Host(world, List.of(players.split(" ")), new PrintStream(bytes, true, StandardCharsets.UTF_8));
    }

    /** A world whose server config holds the given [shop] lines. */
    static Path world(Path folder, String shopConfig) {
        try {
            Files.createDirectories(folder.resolve("serverconfig"));
            // The [shop] header puts the given keys in that table of the server config.
            Files.writeString(folder.resolve("serverconfig/pointsnshop-server.toml"), "[shop]\n" + shopConfig + "\n");
            return folder;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Runs the lines and returns what they showed. */
    String run(String... lines) {
        for (String line : lines) {
            host.handle(line);
        }
        String all = bytes.toString(StandardCharsets.UTF_8);
        String shown = all.substring(read);
        read = all.length();
        return shown;
    }
}
