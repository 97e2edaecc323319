/*
 * Pairs screen roles with presenter roles for answer results. The view sides expose the navigation
 * targets a presenter chooses between, and each presenter side adds one button press to
 * Base.Presenter's lifecycle. View.Ad also inherits the loading and complete states of AsyncView.
 */
package com.cyvitia.showdomilhao.answer;

import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.Base;

/**
 * Contract between the answer result screens and their presenters.
 */
public interface Answers {

    interface View {

        interface Correct {

            void navigateToNextQuestion();

            void navigateToSoundDisableMidGame();

            void navigateToNativeAds(String finishAction);
        }

        interface Ad extends AsyncView {

            void startMainScreen();

            void startAdScreen(String origin);
        }
    }

    interface Presenter {

        interface Correct extends Base.Presenter {

            void onNextButtonClick();
        }

        interface EndGame extends Base.Presenter {

            void onContinueButtonClick();
        }
    }
}
