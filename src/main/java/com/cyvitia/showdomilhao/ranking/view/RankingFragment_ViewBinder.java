/*
 * Hands ButterKnife a binding for a ranking fragment by creating a RankingFragment_ViewBinding
 * over the given finder and source; that binding is the returned unbinder.
 */
package com.cyvitia.showdomilhao.ranking.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingFragment_ViewBinder implements ViewBinder<RankingFragment> {
  @Override
  public Unbinder bind(Finder finder, RankingFragment target, Object source) {
    return new RankingFragment_ViewBinding<>(target, finder, source);
  }
}
