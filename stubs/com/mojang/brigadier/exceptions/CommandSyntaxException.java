// Stand-in for Brigadier (not the real library): input that names no command, or an argument that does not resolve.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
