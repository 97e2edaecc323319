package com.cyvitia.showdomilhao.tickets;

import android.content.Context;
import android.widget.ListView;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.tickets.response.TicketsResponse;

/**
 * Contract between the tickets screen and its presenter.
 */
public interface TicketsMVP {

    interface View {

        void navigateToProfileFlow();

    }

    interface Presenter extends Base.Presenter {

        // Presenter "Input" -- declare here all the methods/tasks
        // the View can ask the Presenter to do

        void setTicketsData(Context context, ListView mTicketListView, TicketsResponse body);

        /**
         * The presenter answers this by calling View.navigateToProfileFlow.
         */
        void onUpdateMyProfileClicked();

        /**
         * Takes the sizes of the active and inactive ticket lists for tracking.
         */
        void trackAccessTicketsEvent(int activeTickets, int inactiveTickets);
    }

}
