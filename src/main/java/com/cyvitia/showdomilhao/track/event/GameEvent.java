/*
 * Builds and sends match start and match end analytics events, each keyed by the match UUID and
 * stamped with the current date and hour. Both static helpers create, fill and send the event in
 * one call and return nothing. The end event also reports the match length in minutes. That length
 * is measured from the start date stored in the game session preferences, which the start helper
 * here does not write.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.util.SDMDateUtils;
import com.cyvitia.showdomilhao.main.business.SharedPrefsGameSession;
import com.cyvitia.showdomilhao.track.dito.DitoDate;
import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

import java.util.Date;

public class GameEvent extends Event {
    /**
     * Set once in the constructor; eventName() returns it unchanged.
     */
    protected EventName eventName;

    public GameEvent(EventName eventName)
    {
        this.eventName = eventName;
    }

    @Override
    protected EventName eventName() {
        return eventName;
    }

    public static void sendStartGameEvent(String matchUUID)
    {
        // Date and hour are taken from one call, so they match each other.
        DitoDate ditoDate = SDMDateUtils.nowAsDitoDate();
        GameEvent event = new GameEvent(EventName.GAME_START);

        event.addParam(GameParams.ID.toString(), matchUUID);
        event.addParam(GameParams.START_DATE.toString(), ditoDate.getDate());
        event.addParam(GameParams.START_HOUR.toString(), ditoDate.getHour());

        event.send();
    }

    public static void sendEndGameEvent(String matchUUID)
    {
        // The session is opened from the application context only to read the match start date
        // below.
        SharedPrefsGameSession sharedPrefsGameSession = SharedPrefsGameSession.newInstance(AppApplication.getInstance().getApplicationContext());
        DitoDate ditoDate = SDMDateUtils.nowAsDitoDate();
        GameEvent event = new GameEvent(EventName.GAME_END);

        event.addParam(GameParams.ID.toString(), matchUUID);
        event.addParam(GameParams.END_DATE.toString(), ditoDate.getDate());
        event.addParam(GameParams.END_HOUR.toString(), ditoDate.getHour());
        // The duration runs from the session's stored start date to a fresh Date taken at this
        // moment.
        event.addParam(GameParams.MATCH_TIME.toString(), SDMDateUtils.getDiffInMinutes(sharedPrefsGameSession.startDate(), new Date()));

        event.send();
    }

    public enum GameParams {
        ID("id_partida"),
        START_DATE("data_inicio_partida"),
        START_HOUR("hora_inicio_partida"),
        END_DATE("data_final_partida"),
        END_HOUR("hora_final_partida"),
        MATCH_TIME("tempo_partida");

        private final String text;

        GameParams(String s) {
            text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
