/*
 * Registers Koin singletons: one database built from the application context, a repository
 * wrapping it, and one GlobalViewModel.
 */
package com.quanebex.filemanager.di

import com.quanebex.filemanager.database.ManagerDatabase
import com.quanebex.filemanager.database.repository.LauncherRepository
import com.quanebex.filemanager.database.repository.LauncherRepositoryImpl
import com.quanebex.filemanager.viewmodel.GlobalViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val appModule = module {
    single { ManagerDatabase.createDatabase(androidApplication()) }
    single<LauncherRepository> {
        // get() resolves the ManagerDatabase single declared above.
        LauncherRepositoryImpl(
            get()
        )
    }
    // As a single, every injection shares one instance tied to the application.
    single { GlobalViewModel(androidApplication()) }
}
