// Stand-in for Minestore's OrderCompleteEvent: the player and amount of a completed order, given only for the store's devkey.
package com.raltador.Minestore.devapi;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class OrderCompleteEvent extends Event {

    private final Player player;
    private final Double amount;
    private final String devkey;

    public OrderCompleteEvent(Player player, Double amount, String devkey) {
        this.player = player;
        this.amount = amount;
        this.devkey = devkey;
    }

    public Player getplayer(String key) { return devkey.equals(key) ? player : null; }

    public Double getAmount(String key) { return devkey.equals(key) ? amount : null; }
}
