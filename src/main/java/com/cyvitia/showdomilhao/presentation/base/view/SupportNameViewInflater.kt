package com.cyvitia.showdomilhao.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatViewInflater

/**
 * The app holds both appcompat stacks, and their abc_* layouts share names: the surviving copies
 * name support widgets. The androidx screens' theme sets this inflater so those names are built
 * as their androidx twins.
 */
class SupportNameViewInflater : AppCompatViewInflater() {

    override fun createView(context: Context, name: String, attrs: AttributeSet): View? {
        // Returning null leaves any other name to the usual inflation.
        if (!name.startsWith(SUPPORT_WIDGETS)) return null
        // For example, android.support.v7.widget.Toolbar becomes
        // androidx.appcompat.widget.Toolbar. A class with no androidx twin throws here.
        return Class.forName(ANDROIDX_WIDGETS + name.removePrefix(SUPPORT_WIDGETS))
                .getConstructor(Context::class.java, AttributeSet::class.java)
                .newInstance(context, attrs) as View
    }

    companion object {
        private const val SUPPORT_WIDGETS = "android.support.v7."
        private const val ANDROIDX_WIDGETS = "androidx.appcompat."
    }
}
