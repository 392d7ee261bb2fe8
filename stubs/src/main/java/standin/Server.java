// Stand-in for the Minecraft server: installs the add-ons named as arguments beside Minestore, loads and enables the
// plug-in that plugin.yml names, then plays console lines (see the README) until "stop" or their end.
package standin;

import java.io.*;
import java.util.*;

import com.raltador.Minestore.devapi.OrderCompleteEvent;
import me.clip.placeholderapi.PlaceholderAPI;
import me.robin.leaderheads.datacollectors.OnlineDataCollector;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        new Server(System.out).run(Arrays.asList(args), new BufferedReader(new InputStreamReader(System.in)).lines().iterator());
    }

    public void run(List<String> addons, Iterator<String> lines) throws ReflectiveOperationException {
        PluginManager pm = Bukkit.pluginManager = new PluginManager();
        Bukkit.worlds.put(world.getName(), world);
        PlaceholderAPI.expansions.clear();
        OnlineDataCollector.boards.clear();
        List<String> installed = new ArrayList<String>(addons);
        installed.add("Minestore");
        for (String name : installed) {
            // Each add-on is a bare JavaPlugin with only a name, so the plug-in can find it, but
            // it adds no commands, listeners or placeholders of its own.
            JavaPlugin addon = new JavaPlugin();
            addon.init(Collections.singletonMap("name", name));
            pm.addPlugin(addon);
            addon.setEnabled(true);
        }
        Map<?, ?> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(description);
        pm.addPlugin(plugin);
        plugin.setEnabled(true);
        for (String line; lines.hasNext() && !(line = lines.next().trim()).equals("stop");) {
            try {
                play(line, line.split(" "));
            } catch (RuntimeException e) {
                out.println("[error] " + line + ": " + e);
            }
        }
        plugin.setEnabled(false);
    }

    private void play(String line, String[] w) {
        int at = line.startsWith("/") ? 0 : 1;
        if (w.length > at && w[at].startsWith("/")) {
            CommandSender sender = at == 0 ? new CommandSender("console", true, out) : players.get(w[0]);
            plugin.getCommand(w[at].substring(1)).execute(sender, w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
        } else if (w[0].equals("sign") || w[0].equals("break")) {
            block(w).setType(w[0].equals("sign") ? Material.SIGN : Material.AIR);
        } else if (w[0].equals("look")) {
            BlockState state = block(w).getState();
            for (int i = 0; i < 4; i++) {
                out.println("[sign] " + (state instanceof Sign ? ChatColor.stripColor(((Sign) state).getLine(i)) : "no sign"));
            }
        } else if (w[0].equals("join")) {
            Location eyes = new Location(world, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
            players.put(w[1], new Player(w[1], eyes, w.length > 5 && w[5].equals("op"), out));
        } else if (w[0].equals("order")) {
            Bukkit.getPluginManager().callEvent(new OrderCompleteEvent(players.get(w[1]), Double.valueOf(w[2]), w[3]));
        } else if (w[0].equals("papi")) {
            out.println("[papi] " + PlaceholderAPI.setPlaceholders(players.get(w[1]), line.split(" ", 3)[2]));
        } else if (w[0].equals("top")) {
            final OnlineDataCollector board = OnlineDataCollector.boards.get(w[1]);
            // Every player who joined counts as online, as no line makes one leave; ties keep join
            // order since the sort is stable.
            List<Player> online = new ArrayList<Player>(players.values());
            Collections.sort(online, (a, b) -> Double.compare(board.getScore(b), board.getScore(a)));
            for (int i = 0; i < online.size(); i++) {
                out.println("[top] " + (i + 1) + ". " + online.get(i).getName() + " " + board.getScore(online.get(i)));
            }
        } else {
            out.println("[error] unknown console line: " + line);
        }
    }

    private Block block(String[] w) {
        return world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }
}
