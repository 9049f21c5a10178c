/*
 * Lets Hilt create CollectViewModel by handing it a Quick obtained from an injected Provider.
 */
package com.calnobex.dubbing.ui.collect;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.calnobex.dubbing.tools.Quick;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CollectViewModel_AssistedFactory implements ViewModelAssistedFactory<CollectViewModel> {
  private final Provider<Quick> quick;

  @Inject
  CollectViewModel_AssistedFactory(Provider<Quick> quick) {
    this.quick = quick;
  }

  @Override
  public CollectViewModel create(SavedStateHandle handle) {
    // quick.get() runs on each create call, so the instance given depends on how Quick is scoped.
    return new CollectViewModel(quick.get());
  }
}
