package com.drabeza.blockbuilder.auth.facebook

import com.facebook.FacebookException

/**
 * Emitted as an error when the user cancels the Facebook login.
 */
class UserCanceledFacebookLogin : FacebookException()
