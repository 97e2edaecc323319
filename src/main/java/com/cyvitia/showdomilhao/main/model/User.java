/*
 * Holds a user's remaining game count and points, exposed only through getters.
 */
package com.cyvitia.showdomilhao.main.model;

public class User {
    int gamesRemaining;
    int points;

    public int getGamesRemaining() {
        return gamesRemaining;
    }

    public int getPoints() {
        return points;
    }
}
