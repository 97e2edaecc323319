/*
 * Status codes for starting an authentication operation. Jackson writes each one as its integer id
 * through getId and reads it back through findById, so JSON carries numbers such as 100 rather
 * than constant names.
 */
package com.drabeza.kiwi.sdk.auth.tim.model.to;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

/**
 * Possible status for a operation start
 */
@Keep
public enum TimStartAuthenticationOperationStatusTO {

	UNKNOWN_ERROR(-1),
	SUCCESS(1),
	INVALID_PARAMETERS(100),
	MISSING_CONFIGURATION(101);
	
    private final Integer statusId;

    private TimStartAuthenticationOperationStatusTO(Integer statusId) {
    	this.statusId = statusId;
    }

    /**
     * Searches the constants in order. A null id, or an id with no match such as 42, yields null
     * rather than an exception.
     */
    @JsonCreator
    public static TimStartAuthenticationOperationStatusTO findById(Integer id)
    {
        if (id != null)
        {
            for (TimStartAuthenticationOperationStatusTO value: TimStartAuthenticationOperationStatusTO.values())
            {
                if (id.equals(value.getId()))
                {
                    return value;
                }
            }
        }

        return null;
    }

    @JsonValue
    public Integer getId() {
        return statusId;
    }

}
