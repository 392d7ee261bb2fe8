// Stand-in for LeaderHeads' BoardType.
package me.robin.leaderheads.objects;

public enum BoardType {
    DEFAULT, MONEY
}
