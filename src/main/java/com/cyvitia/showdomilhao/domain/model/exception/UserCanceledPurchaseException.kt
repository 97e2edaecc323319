/*
 * Exception thrown when the user cancels a purchase.
 */
package com.cyvitia.showdomilhao.domain.model.exception

class UserCanceledPurchaseException : Exception()
