/*
 * Exposes donation data to PlaceholderAPI under the identifier ms. onRequest reloads donated.yml
 * from the plugins/MCGMineBridge folder on every request. It counts the donations entries whose
 * name part matches the player, ignoring case, reads totals.<name>, and answers the MS_Count or
 * MS_Donated identifier.
 */
package com.raltador.MineBridge.events;

import java.io.File;
import java.util.List;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlaceHolderAPI extends PlaceholderExpansion{

    @Override
    public boolean canRegister(){
        return true;
    }

    @Override
    public String getAuthor(){
        return "pluginauthor";
    }

    @Override
    public String getIdentifier(){
        return "ms";
    }

    @Override
    public String getVersion(){
        return "1.0.0";
    }

    @Override
    public String onRequest(OfflinePlayer player, String identifier){
        // A null player yields an empty string rather than null.
        if(player == null){
            return "";
        }
        File datafile = new File("plugins"+File.separator+"MCGMineBridge"+File.separator+"donated.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(datafile);
        // The count is a Double, so three donations render as "3.0".
        Double count = 0.0;
        String pn  = player.getName();
        Double total = config.getDouble("totals." + pn);
        List<String> data = config.getStringList("donations");
        for (int i = 0; i < data.size(); i++) {
            String[] spl = data.get(i).split("-");
            if (spl[0].equalsIgnoreCase(pn)) {
                count = count + 1;
            }
        }
        // Identifier matching is case-sensitive, and both values are computed before this check
        // whichever one is asked for.
        if(identifier.equals("MS_Count")){
            return String.valueOf(count);
        }

        if(identifier.equals("MS_Donated")){
            return String.valueOf(total);
        }

        // We return null if an invalid placeholder (f.e. %someplugin_placeholder3%)
        // was provided
        return null;
    }
}
