/*
 * Exception thrown when a purchase is for an item the user already owns.
 */
package com.cyvitia.showdomilhao.domain.model.exception

class ItemAlreadyOwnedPurchaseException : Exception()
