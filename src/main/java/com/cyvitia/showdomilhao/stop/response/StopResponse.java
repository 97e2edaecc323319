package com.cyvitia.showdomilhao.stop.response;

import com.cyvitia.showdomilhao.stop.model.Stop;

/**
 * The game API's answer to stopping a game: the {@link Stop}, with the prize the player leaves with.
 */
public class StopResponse extends Stop {
}
