/*
 * Result of buying extra time: success, or not enough coins.
 */
package com.cyvitia.showdomilhao.domain.model.response

enum class BuyExtraTimeResponse {
	SUCCESS, ERROR_NOT_ENOUGH_COINS
}
