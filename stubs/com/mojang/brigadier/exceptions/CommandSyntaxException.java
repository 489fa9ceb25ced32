// Stand-in for Brigadier's CommandSyntaxException (stubs/: Brigadier is served by no registry here).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        super(message.getString(), null, false, false);
        this.message = message;
    }

    public static CommandSyntaxException of(String text) {
        return new CommandSyntaxException(() -> text);
    }

    public Message getRawMessage() {
        return message;
    }
}
