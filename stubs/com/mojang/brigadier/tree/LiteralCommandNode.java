// Stand-in for Brigadier's LiteralCommandNode: matches one exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command) {
        super(command);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        if (!word.equals(literal)) {
            // A mismatch gives this message in this stub, whereas Brigadier's literal node reports
            // the literal it expected.
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        reader.setCursor(reader.getCursor() + word.length());
    }
}
