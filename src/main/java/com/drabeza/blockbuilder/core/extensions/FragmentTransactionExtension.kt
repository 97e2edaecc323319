package com.drabeza.blockbuilder.core.extensions

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Replaces whatever the container shows with the fragment.
 */
fun AppCompatActivity.displayFragment(@IdRes containerId: Int, fragment: Fragment) {
    // commit is asynchronous and throws if called after the activity saved its state.
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .commit()
}
