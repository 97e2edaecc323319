/*
 * Kodein module for the notification list. It binds one Room database named sdm_database, one
 * presenter built on its DAO with the io and main-thread schedulers, and one adapter. These
 * singletons are per injector, so each injector that imports the module holds its own.
 */
package com.cyvitia.showdomilhao.presentation.notificationlist.di

import android.content.Context
import androidx.room.Room
import com.cyvitia.showdomilhao.data.base.database.SDMDatabase
import com.cyvitia.showdomilhao.presentation.notificationlist.adapter.NotificationAdapter
import com.cyvitia.showdomilhao.presentation.notificationlist.presenter.NotificationsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

fun notificationListModule() = Kodein.Module {
    bind<SDMDatabase>() with singleton {
        // applicationContext is used so that the database does not hold the screen that is bound
        // as Context.
        Room.databaseBuilder(instance<Context>().applicationContext, SDMDatabase::class.java, "sdm_database").build()
    }
    bind<NotificationsPresenter>() with singleton {
        NotificationsPresenter(instance<SDMDatabase>().sdmDao, Schedulers.io(), AndroidSchedulers.mainThread())
    }
    bind<NotificationAdapter>() with singleton { NotificationAdapter() }
}
