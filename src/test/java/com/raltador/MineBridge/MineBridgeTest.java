/*
 * Runs the plug-in end to end: each test feeds console lines to a new Server, captures what it
 * prints, and checks that text and the YAML files under plugins/MCGMineBridge. The plugins folder
 * is wiped before each test, but runs inside one test share it, so a later run restarts from what
 * an earlier one saved.
 */
package com.raltador.MineBridge;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/** Each job run from the server stand-in, as a user types it; its working folder is target/server. */
class MineBridgeTest {

    /**
     * JOIN puts op Steve's eyes at 0 64 0, the block the sign tests use; KEY stores devkey abc,
     * which the order lines pass.
     */
    static final String ALL = "PlaceholderAPI LeaderHeads", JOIN = "join Steve 0 64 0 op", KEY = "Steve /minebridge setkey abc";

    @BeforeEach
    void emptyPluginsFolder() throws Exception {
        if (new File("plugins").exists()) {
            // Reverse order deletes entries before their folders, which File.delete needs;
            // Files.walk would throw if plugins were missing, hence the check above.
            Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
        }
    }

    static String run(String addons, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty addons string splits into one empty name, so only Minestore and a nameless
        // plug-in are installed.
        new Server(new PrintStream(out, true)).run(Arrays.asList(addons.split(" ")), Arrays.asList(lines).iterator());
        return out.toString();
    }

    static String file(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("plugins/MCGMineBridge", name)), "UTF-8");
    }

    @Test
    void startWritesDefaultsAndNeedsAnAddonWithItsHook() throws Exception {
        // A run with no lines only starts and stops the server, which leaves config.yml holding
        // the defaults.
        run(ALL);
        assertTrue(file("config.yml").contains("hooks:\n  PlaceHolderAPI: true\n  leaderheads: true\n  MCGsignsystem: true"));
        // No add-on is installed, so the plug-in is disabled and PluginCommand refuses the
        // command.
        assertTrue(run("", JOIN, KEY).contains("[Steve] Cannot run /minebridge: MCGMineBridge is disabled"));
        // With the leaderheads hook off, LeaderHeads alone leaves the plug-in disabled; the
        // PlaceholderAPI hook stays on, so the next run works.
        Files.write(Paths.get("plugins/MCGMineBridge/config.yml"), "hooks:\n  leaderheads: false\n".getBytes("UTF-8"));
        assertTrue(run("LeaderHeads", JOIN, KEY).contains("disabled"));
        assertTrue(run("PlaceholderAPI", JOIN, KEY, "order Steve 5 abc", "papi Steve %ms_MS_Donated%").contains("[papi] 5.0"));
    }

    @Test
    void setkeyStoresTheDevkey() throws Exception {
        run(ALL, JOIN, KEY);
        assertTrue(file("config.yml").contains("devkey: abc"));
    }

    @Test
    void ordersAreRecordedOnlyForTheStoredDevkey() throws Exception {
        // The third order's devkey differs, so the event yields nothing and 9.0 is never stored; 5
        // + 2.5 = 7.5.
        run(ALL, JOIN, KEY, "order Steve 5 abc", "order Steve 2.5 abc", "order Steve 9 other");
        String donated = file("donated.yml");
        assertTrue(donated.contains("donations:\n- Steve-5.0\n- Steve-2.5\ntotals:\n  Steve: 7.5\n"));
        assertFalse(donated.contains("9.0"));
    }

    @Test
    void setsignWritesTheSignAndStoresItsLocation() throws Exception {
        // The first setsign comes before any order, so it fails and the usage follows; Alex looks
        // at 9 9 9, which is air.
        String out = run(ALL, JOIN, KEY, "sign 0 64 0", "Steve /minebridge setsign Steve", "order Steve 5 abc",
                "Steve /minebridge setsign Steve", "look 0 64 0", "join Alex 9 9 9 op", "Alex /minebridge setsign Steve");
        assertTrue(out.contains("[Steve] oops that player has not donated before or is not in the database\n"
                + "[Steve] /minebridge setkey <key> | setsign <player> | removesign\n"));
        assertTrue(out.contains("[Steve] Sign Added!\n[sign] Steve\n[sign] Total:5.0\n[sign] in 1\n[sign] Donations\n"));
        assertTrue(out.contains("[Alex] Oops thats not a sign"));
        assertTrue(file("config.yml").contains("  x: 0.0\n  y: 64.0\n  z: 0.0\n"));
    }

    @Test
    void removesignDropsTheStoredLocationAfterARestart() throws Exception {
        run(ALL, JOIN, KEY, "sign 0 64 0", "order Steve 5 abc", "Steve /minebridge setsign Steve");
        // A new Server has a new world, so the sign is placed again; the saved devkey needs no
        // second setkey.
        assertTrue(run(ALL, JOIN, "sign 0 64 0", "Steve /minebridge removesign").contains("[Steve] Sign Removed!"));
        assertTrue(file("config.yml").contains("signlocations: []"));
    }

    @Test
    void anOrderRefreshesStoredSignsAndDropsGoneOnes() throws Exception {
        // The sign at 0 64 0 is broken before the second order, so only the one at 1 64 0 shows
        // 7.5 over two orders, and the broken location leaves config.yml.
        String out = run(ALL, JOIN, KEY, "sign 0 64 0", "sign 1 64 0", "order Steve 5 abc", "Steve /minebridge setsign Steve",
                "join Alex 1 64 0 op", "Alex /minebridge setsign Steve", "break 0 64 0", "order Steve 2.5 abc", "look 1 64 0");
        assertTrue(out.contains("[sign] Total:7.5\n[sign] in 2\n"));
        assertFalse(file("config.yml").contains("x: 0.0"));
    }

    @Test
    void placeholdersGiveCountAndTotal() throws Exception {
        String out = run(ALL, JOIN, KEY, "join Alex 1 1 1", "order Steve 5 abc", "order Steve 2.5 abc",
                "papi Steve %ms_MS_Count% %ms_MS_Donated%", "papi Alex %ms_MS_Count% %ms_MS_Donated%");
        assertTrue(out.contains("[papi] 2.0 7.5\n[papi] 0.0 0.0\n"));
    }

    @Test
    void leaderheadsBoardsRankByCountAndBySum() throws Exception {
        String out = run(ALL, JOIN, KEY, "join Alex 1 1 1", "order Alex 1 abc", "order Alex 1 abc", "order Steve 5 abc",
                "top ms-donated", "top ms-amount");
        // ms-donated ranks by order count (Alex 2, Steve 1), ms-amount by summed amount (Steve 5,
        // Alex 1 + 1 = 2).
        assertTrue(out.contains("[top] 1. Alex 2.0\n[top] 2. Steve 1.0\n[top] 1. Steve 5.0\n[top] 2. Alex 2.0\n"));
    }

    @Test
    void guardsRefuseTheConsoleNonAdminsAndWrongArguments() throws Exception {
        // The console sends lines that start with "/", Alex is no op, and setkey without a key and
        // the unknown sign sub-command are both rejected.
        String out = run(ALL, "join Alex 1 1 1", "/minebridge setkey abc", "Alex /minebridge setkey abc", JOIN,
                "Steve /minebridge setkey", "Steve /minebridge sign Steve");
        assertTrue(out.contains("[console] Command can only be run by a player\n[Alex] Not enough permissions\n"
                + "[Steve] invalid arguments\n[Steve] invalid arguments\n"));
        assertFalse(file("config.yml").contains("abc"));
    }
}
