package com.cyvitia.showdomilhao.presentation.base.view

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance

/**
 * Base of the Kotlin screens: each screen's dependencies come from the module it gives in
 * [activityModule], with the screen itself bound as the [Context]; [initialize] runs once the
 * layout is set.
 */
abstract class BaseActivity : AppCompatActivity(), KodeinAware {

    /**
     * Lazy, so activityModule() is read on first injection, after subclass fields are set.
     */
    override val kodein = Kodein.lazy {
        bind<Context>() with instance(this@BaseActivity)
        activityModule()?.let { import(it) }
    }

    open fun activityModule(): Kodein.Module? = null

    open fun initialize() {}

    override fun onContentChanged() {
        super.onContentChanged()
        // onContentChanged follows every setContentView, so initialize runs again if the content
        // is set twice.
        initialize()
    }
}
