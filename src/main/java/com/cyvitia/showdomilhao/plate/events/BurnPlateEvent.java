/*
 * Empty marker posted on the event bus when a plate-help reply arrives with signs.
 */
package com.cyvitia.showdomilhao.plate.events;

public class BurnPlateEvent {
}
