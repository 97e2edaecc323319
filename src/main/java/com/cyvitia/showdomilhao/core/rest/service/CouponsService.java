package com.cyvitia.showdomilhao.core.rest.service;

/**
 * The player's coupons; the app asks nothing of it yet.
 */
public interface CouponsService {
}
