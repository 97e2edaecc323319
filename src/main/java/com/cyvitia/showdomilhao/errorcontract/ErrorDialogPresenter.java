/*
 * Button events an error dialog view sends to its presenter.
 */
package com.cyvitia.showdomilhao.errorcontract;

import com.cyvitia.showdomilhao.core.base.Base;

public interface ErrorDialogPresenter extends Base.Presenter {

    void cancelDidTouch();

    void actionDidTouch();
}
