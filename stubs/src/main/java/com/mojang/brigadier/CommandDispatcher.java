// Stand-in for brigadier's CommandDispatcher: walks the registered tree word by word, checks requirements and runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public final class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /**
     * Splits on spaces, so each argument is one word; brigadier's string reader lets some
     * arguments span spaces.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.trim().split(" +"), source, arguments);
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Takes the raw string, not brigadier's parse results, and lists unfiltered children of the
     * node the whole input reaches instead of completing a partly typed last word.
     */
    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        String trimmed = input.trim();
        ArgumentBuilder<S, ?> node = trimmed.isEmpty() ? root : walk(trimmed.split(" +"), source, arguments);
        List<String> words = new ArrayList<>();
        if (node == null) return CompletableFuture.completedFuture(new Suggestions(words));
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) continue;
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                words.add(literal.getLiteral());
            } else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                words.addAll(((SuggestionProvider<S>) argument.getSuggestionsProvider())
                        .getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder("")).join().getList());
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(words));
    }

    private ArgumentBuilder<S, ?> walk(String[] words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                    next = child;
                    break;
                }
                if (child instanceof RequiredArgumentBuilder<?, ?> argument && next == null) {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    next = child;
                }
            }
            if (next == null) return null;
            node = next;
        }
        return node;
    }
}
