/*
 * Contract for one sign-in method: its platform id, credential and extra-info string maps, and a
 * validity check.
 */
package com.drabeza.kiwi.sdk.auth.model;

import java.util.Map;

public interface AuthCredentials {
    
    public Integer getPlatformId();
    
    public Map<String, String> getCredentials();
    
    public Map<String, String> getExtraInfo();
    
    public boolean isValid();
    
}
