// Stand-in for brigadier's Suggestions: the words offered for the next part of a command.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
