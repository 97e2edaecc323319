package com.drabeza.blockbuilder.auth.persistence

/**
 * Data class used to persist information related to an account that sign in using
 *  MSISDN/Pincode.
 * @param msisdn the verified MSISDN.
 */
data class AccountPersistenceMsisdnPincode(var msisdn: Long?)
