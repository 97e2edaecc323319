/*
 * Exception for a purchase failure, built from an integer code.
 */
package com.cyvitia.showdomilhao.domain.model.exception

class UnknownPurchaseException(code: Int) : Exception()
