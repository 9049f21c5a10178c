package com.calnobex.dubbing.ui.dubbing;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.calnobex.dubbing.base.BaseFragment_MembersInjector;
import com.calnobex.dubbing.tools.Quick;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DubbingFragment_MembersInjector implements MembersInjector<DubbingFragment> {
  // Each provider is asked once per injection, so its binding's scope decides whether fragments
  // share one player or factory.
  private final Provider<Quick> quickProvider;

  private final Provider<SimpleExoPlayer> playerProvider;

  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  public DubbingFragment_MembersInjector(Provider<Quick> quickProvider,
      Provider<SimpleExoPlayer> playerProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    this.quickProvider = quickProvider;
    this.playerProvider = playerProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public static MembersInjector<DubbingFragment> create(Provider<Quick> quickProvider,
      Provider<SimpleExoPlayer> playerProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    return new DubbingFragment_MembersInjector(quickProvider, playerProvider, dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(DubbingFragment instance) {
    // The base-class field is filled first, then this class's own fields, so nothing here can rely
    // on another being set beforehand.
    BaseFragment_MembersInjector.injectQuick(instance, quickProvider.get());
    injectPlayer(instance, playerProvider.get());
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  // Static so one field can be set without any provider; the target field cannot be private.
  public static void injectPlayer(DubbingFragment instance, SimpleExoPlayer player) {
    instance.player = player;
  }

  public static void injectDataSourceFactory(DubbingFragment instance,
      DefaultDataSourceFactory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }
}
