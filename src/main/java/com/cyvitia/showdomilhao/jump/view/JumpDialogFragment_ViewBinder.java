/*
 * Butter Knife entry point for the jump dialog: binding builds a JumpDialogFragment_ViewBinding,
 * whose unbind undoes it.
 */
package com.cyvitia.showdomilhao.jump.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JumpDialogFragment_ViewBinder implements ViewBinder<JumpDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, JumpDialogFragment target, Object source) {
    return new JumpDialogFragment_ViewBinding<>(target, finder, source);
  }
}
