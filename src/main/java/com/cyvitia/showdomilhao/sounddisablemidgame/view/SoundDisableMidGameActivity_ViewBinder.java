/*
 * Gives ButterKnife a binding for the activity; bind simply builds
 * SoundDisableMidGameActivity_ViewBinding from the given finder and source.
 */
package com.cyvitia.showdomilhao.sounddisablemidgame.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SoundDisableMidGameActivity_ViewBinder implements ViewBinder<SoundDisableMidGameActivity> {
  @Override
  public Unbinder bind(Finder finder, SoundDisableMidGameActivity target, Object source) {
    return new SoundDisableMidGameActivity_ViewBinding<>(target, finder, source);
  }
}
