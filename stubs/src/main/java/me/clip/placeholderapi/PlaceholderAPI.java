// Stand-in for PlaceholderAPI: sets %identifier_params% placeholders from the registered expansions.
package me.clip.placeholderapi;

import java.util.*;
import java.util.regex.*;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.OfflinePlayer;

public class PlaceholderAPI {

    public static final Map<String, PlaceholderExpansion> expansions = new HashMap<String, PlaceholderExpansion>();

    public static String setPlaceholders(OfflinePlayer player, String text) {
        Matcher m = Pattern.compile("%([^%_]+)_([^%]+)%").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // The identifier must match exactly here; PlaceholderAPI itself matches identifiers
            // ignoring case.
            PlaceholderExpansion expansion = expansions.get(m.group(1));
            String value = expansion == null ? null : expansion.onRequest(player, m.group(2));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        m.appendTail(out);
        return out.toString();
    }
}
