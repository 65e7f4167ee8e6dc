/*
 * Phases of an arena, each flagged with whether players may join; only WAITING and COUNTING allow
 * it.
 */
package me.talrovel.Game.Arena;

public enum ArenaState {

    WAITING(true), COUNTING(true), START(false), END(false), DISABLE(false);

    boolean canJoin;

    ArenaState(boolean canJoin) {

        this.canJoin = canJoin;

    }

    public boolean isCanJoin() {

        return canJoin;

    }

}
