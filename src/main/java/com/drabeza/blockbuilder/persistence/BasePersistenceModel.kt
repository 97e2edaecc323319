package com.drabeza.blockbuilder.persistence

/**
 * If you want to persist data, your related model has to implement this.
 */
interface BasePersistenceModel
