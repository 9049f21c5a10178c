package com.calnobex.dubbing.ui.edit;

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
public final class EditFragment_MembersInjector implements MembersInjector<EditFragment> {
  // Each provider is asked once per injection, so its binding's scope decides whether fragments
  // share one player or factory.
  private final Provider<Quick> quickProvider;

  private final Provider<SimpleExoPlayer> playerProvider;

  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  public EditFragment_MembersInjector(Provider<Quick> quickProvider,
      Provider<SimpleExoPlayer> playerProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    this.quickProvider = quickProvider;
    this.playerProvider = playerProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public static MembersInjector<EditFragment> create(Provider<Quick> quickProvider,
      Provider<SimpleExoPlayer> playerProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    return new EditFragment_MembersInjector(quickProvider, playerProvider, dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(EditFragment instance) {
    // The base-class field is filled first, then this class's own fields, so none may depend on
    // another being set.
    BaseFragment_MembersInjector.injectQuick(instance, quickProvider.get());
    injectPlayer(instance, playerProvider.get());
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  // Static so one field can be set without any provider; the target field cannot be private.
  public static void injectPlayer(EditFragment instance, SimpleExoPlayer player) {
    instance.player = player;
  }

  public static void injectDataSourceFactory(EditFragment instance,
      DefaultDataSourceFactory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }
}
