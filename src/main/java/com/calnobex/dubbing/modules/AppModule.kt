/*
 * Hilt bindings for the application component: the key-value wrapper and the database are
 * singletons, while each injection of the data-source factory or the player builds a new one.
 */
package com.calnobex.dubbing.modules

import android.content.Context
import com.calnobex.dubbing.db.AppDatabase
import com.calnobex.dubbing.tools.Quick
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(ApplicationComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideQuick(): Quick = Quick()

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext appContext: Context): AppDatabase = AppDatabase.create(appContext)

    /**
     * The user agent is built from the app's package name.
     */
    @Provides
    fun provideDataSourceFactory(@ApplicationContext appContext: Context): DefaultDataSourceFactory =
        DefaultDataSourceFactory(appContext, Util.getUserAgent(appContext, appContext.packageName))

    /**
     * Unscoped, so every injection point gets its own player and must release it.
     */
    @Provides
    fun provideExoplayer(@ApplicationContext appContext: Context): SimpleExoPlayer =
        SimpleExoPlayer.Builder(appContext).build()
}
