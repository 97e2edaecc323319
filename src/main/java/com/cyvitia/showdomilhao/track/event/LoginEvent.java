/*
 * Builds login analytics events for e-mail and Facebook sign-ins. Each factory sets the event name
 * and a source label, then adds the user's details. The event is returned without being sent, so
 * the caller decides when to send it. Keys come from the private LoginParams enum, whose toString
 * gives the key text.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class LoginEvent extends Event {
    EventName eventName;

    public LoginEvent(EventName eventName) {
        this.eventName = eventName;
    }

    @Override
    protected EventName eventName() {
        return eventName;
    }

    /**
     * Records only the source label and the e-mail address.
     */
    public static LoginEvent loginWithEmailEvent(String email) {
        LoginEvent event = new LoginEvent(EventName.LOGIN_EMAIL);

        event.addParam(LoginParams.SOURCE.toString(), "e-mail");
        event.addParam(LoginParams.EMAIL.toString(), email);

        return event;
    }

    public static Event loginWithFacebookEvent(String email, String name, String birthdate, String gender) {
        // Gender is reduced to one of two labels before it is added; a null gender throws in
        // getGenderParam because it calls startsWith.
        Event event = new LoginEvent(EventName.LOGIN_FACEBOOK)
                .addParam(LoginParams.SOURCE.toString(), "facebook")
                .addParam(LoginParams.EMAIL.toString(), email)
                .addParam(LoginParams.NAME.toString(), name)
                .addParam(LoginParams.GENDER.toString(), getGenderParam(gender))
                .addParam(LoginParams.BIRTHDATE.toString(), birthdate);

        return event;
    }

    /**
     * Only a lowercase leading "m" gives "masculino". Anything else, including "M" and the empty
     * gender of a profile that shares none, gives "feminino".
     */
    private static String getGenderParam(String gender) {
        return gender.startsWith("m") ? "masculino" : "feminino";
    }

    private enum LoginParams {
        SOURCE("origem-cadastro"),
        EMAIL("e-mail"),
        NAME("nome"),
        GENDER("genero"),
        BIRTHDATE("data_nascimento");

        private final String text;

        LoginParams(String s) {
            text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
