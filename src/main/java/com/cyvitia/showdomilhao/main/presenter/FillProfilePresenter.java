/*
 * Presenter for the fill-profile view that only keeps the view it is given and adds nothing beyond
 * its base presenter.
 */
package com.cyvitia.showdomilhao.main.presenter;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.main.MainActivityMVP;

public class FillProfilePresenter extends BasePresenter implements MainActivityMVP.Presenter.FillProfilePresenter {

    MainActivityMVP.View.FillProfileView view;

    public FillProfilePresenter(MainActivityMVP.View.FillProfileView view) {
        this.view = view;
    }
}
