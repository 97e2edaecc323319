package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base

/* -- EXTEND THIS CLASS FOR PROPERTIES NOT DEFINED ON BLOCKBUILDER -- */
abstract class CustomBlockBuilderFirebaseProperty : BlockBuilderFirebaseProperty()
