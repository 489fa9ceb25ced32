// Stand-in for Brigadier's Message (stubs/: Brigadier is served by no registry here): a text a command error carries.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
