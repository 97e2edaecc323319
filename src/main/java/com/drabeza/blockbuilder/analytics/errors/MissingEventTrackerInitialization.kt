/*
 * Throwable, not an Exception, with a fixed message about EventTracker initialization.
 */
package com.drabeza.blockbuilder.analytics.errors

class MissingEventTrackerInitialization : Throwable("It seems that you didn't initialized the EventTracker class. Please check the documentation about how to do the proper initialization.")
