// Stand-in for PlaceholderAPI's PlaceholderExpansion: register() keeps it under its identifier.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {

    /**
     * Abstract here; PlaceholderAPI gives canRegister a default body.
     */
    public abstract boolean canRegister();

    public abstract String getAuthor();

    public abstract String getIdentifier();

    public abstract String getVersion();

    public abstract String onRequest(OfflinePlayer player, String params);

    public boolean register() {
        if (canRegister()) {
            PlaceholderAPI.expansions.put(getIdentifier(), this);
        }
        return canRegister();
    }
}
