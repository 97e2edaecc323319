/*
 * Exception for an empty SKU list, with the SKU named in the message.
 */
package com.cyvitia.showdomilhao.domain.model.exception

class PurchaseEmptySkuListException(sku: String) : Exception("Empty sku list exception [sku = $sku]")
