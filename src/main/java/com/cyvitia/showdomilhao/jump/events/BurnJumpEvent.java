/*
 * Empty marker posted on the event bus after a successful jump.
 */
package com.cyvitia.showdomilhao.jump.events;

public class BurnJumpEvent {
}
