// Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), GOLD('6');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String stripColor(String text) { return text.replaceAll("(?i)\u00a7[0-9a-fk-orx]", ""); }
}
