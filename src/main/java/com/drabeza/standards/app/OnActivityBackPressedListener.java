package com.drabeza.standards.app;

/**
 * Interface que permite um {@link android.support.v4.app.Fragment} "escutar" ao evento de backPress da {@link android.app.Activity}.
 */
public interface OnActivityBackPressedListener {
	public boolean onActivityBackPressed();
}
