/*
 * Declares the contracts for the main screen: view callbacks, step use cases, presenters, a drawer
 * view and a game session. It contains only interface declarations, nested by role.
 * MainPresenter.startPlay receives a DrawerView, which links the presenter to the drawer
 * callbacks. GameSession keeps per-game state: stage, which helpers have been used, start date and
 * a game UUID.
 */
package com.cyvitia.showdomilhao.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.drawer.DrawerItem;
import com.cyvitia.showdomilhao.questions.model.Step;

import java.util.Date;
import java.util.List;

public interface MainActivityMVP {

    interface Model {

    }

    interface View {

        boolean isAdded ();

        interface MainFragmentView extends AsyncView {

            void presentFillProfileDialog ();
        }

        interface FillProfileView {

            void dismissFillProfileDialog ();

            void navigateToProfile ();
        }
    }

    interface UseCases {

        /**
         * fetchSteps must return a list, possibly empty, never null; getStep may return null, so
         * callers must handle an unknown stepId.
         */
        @NonNull
        List<Step> fetchSteps ();

        @Nullable
        Step getStep (@NonNull final String stepId);
    }

    interface Presenter extends Base.Presenter {

        interface MainPresenter extends Base.Presenter {

            /**
             * The presenter receives the DrawerView to act on as an argument instead of holding
             * one.
             */
            void startPlay (final DrawerView drawerView);

            void cancelRequest ();
        }

        interface FillProfilePresenter extends Base.Presenter {

        }
    }

    interface DrawerView {

        void closeDrawer ();

        void displayStep ();

        void displaySoundDisableMidGame (int resId);

        void displaystartGame ();

        void displayMyAccount ();

        void displayRanking ();

        void displayTickets ();

        void displayTitle (@StringRes int resId, final DrawerItem.Type type);

        void login ();

        void logout ();
    }

    interface GameSession {

        boolean create ();

        void clear ();

        int getStage ();

        void setStage (final int stage);

        void resetQuestionInfo ();

        /**
         * The helper setters take no argument and pair one-to-one with the hasUsed queries below.
         */
        void setUsedJumps ();

        void setUsedPlates ();

        void setUsedCards ();

        void setUsedGuests ();

        boolean hasUsedJumps ();

        boolean hasUsedPlates ();

        boolean hasUsedCards ();

        boolean hasUsedGuests ();

        /**
         * startDate and getGameUUID are declared non-null, so callers need no null check.
         */
        @NonNull
        Date startDate ();

        @NonNull
        String getGameUUID ();
    }
}
