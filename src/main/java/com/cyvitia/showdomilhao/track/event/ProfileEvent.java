/*
 * Builds the profile-completion event, which carries the CPF, mobile phone, neighbourhood, city,
 * state and postal code under the keys from ProfileParams. The factory returns the filled event
 * without sending it.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class ProfileEvent extends Event {

    private EventName eventName;

    public ProfileEvent(EventName eventName)
    {
        this.eventName = eventName;
    }

    @Override
    protected EventName eventName() {
        return eventName;
    }

    /**
     * The arguments are passed to addParam as given, in this order, with no checks.
     */
    public static Event profileCompleteEvent(String cpf, String phone, String neighboorhood, String city, String state, String cep) {

        return new ProfileEvent(EventName.PROFILE_COMPLETE)
                .addParam(ProfileParams.CPF.toString(), cpf)
                .addParam(ProfileParams.PHONE.toString(), phone)
                .addParam(ProfileParams.NEIGHBORHOOD.toString(), neighboorhood)
                .addParam(ProfileParams.CITY.toString(), city)
                .addParam(ProfileParams.STATE.toString(), state)
                .addParam(ProfileParams.ZIPCODE.toString(), cep);
    }

    /**
     * Each toString returns the key text used as the parameter name.
     */
    public enum ProfileParams {
        CPF("cpf"),
        PHONE("telefone_celular"),
        NEIGHBORHOOD("bairro"),
        CITY("cidade"),
        STATE("estado"),
        ZIPCODE("cep");

        private final String text;

        ProfileParams(String s) {
            text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
