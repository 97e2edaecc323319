package com.cyvitia.showdomilhao.stop.response;

/**
 * The game API's answer to stopping a game; the app reads nothing of it.
 */
public class StopResponse {
}
