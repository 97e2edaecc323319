/*
 * Result of buying an extra help: success, or not enough coins.
 */
package com.cyvitia.showdomilhao.domain.model.response

enum class BuyExtraHelpResponse {
    SUCCESS, ERROR_NOT_ENOUGH_COINS
}
