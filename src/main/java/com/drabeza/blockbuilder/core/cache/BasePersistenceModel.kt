package com.drabeza.blockbuilder.core.cache

/**
 * Model keyed in persistence
 * Does not have any methods needed
 */
interface BasePersistenceModel
