/*
 * Permission name strings passed to the helper's login methods.
 */
package com.drabeza.blockbuilder.auth.facebook

object FacebookPermissions {

    const val EMAIL = "email"

    const val PUBLIC_PROFILE = "public_profile"

    const val USER_FRIENDS = "user_friends"

}
