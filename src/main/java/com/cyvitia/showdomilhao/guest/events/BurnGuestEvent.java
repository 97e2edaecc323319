/*
 * Empty event posted on the shared bus after guest help succeeds.
 */
package com.cyvitia.showdomilhao.guest.events;

public class BurnGuestEvent {
}
