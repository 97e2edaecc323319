/*
 * Loads the user's tickets and turns them into a sectioned list. Creating the presenter starts an
 * asynchronous request, whose outcome is posted on the event bus as a RetrieveTicketsEvent
 * carrying an error flag and the response body. setTicketsData takes such a body, sorts active
 * tickets oldest date first and recent tickets newest date first, and builds a header followed by
 * rows for each section before setting a TicketAdapter on the list view. It also forwards the
 * profile-update click to the view and sends the tickets-access tracking event.
 */
package com.cyvitia.showdomilhao.tickets.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.core.log.ErrorLogger;
import com.cyvitia.showdomilhao.core.rest.api.AppTicketsConsumeAPI;
import com.cyvitia.showdomilhao.main.event.RetrieveTicketsEvent;
import com.cyvitia.showdomilhao.tickets.TicketsMVP;
import com.cyvitia.showdomilhao.tickets.adapter.TicketActivityHeader;
import com.cyvitia.showdomilhao.tickets.adapter.TicketAdapter;
import com.cyvitia.showdomilhao.tickets.adapter.TicketInactivityHeader;
import com.cyvitia.showdomilhao.tickets.adapter.TicketItem;
import com.cyvitia.showdomilhao.tickets.adapter.TicketListItem;
import com.cyvitia.showdomilhao.tickets.model.Ticket;
import com.cyvitia.showdomilhao.tickets.response.TicketsResponse;
import com.cyvitia.showdomilhao.track.event.TicketsEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketFragmentPresenter extends BasePresenter implements TicketsMVP.Presenter {

    TicketsMVP.View view;

    public TicketFragmentPresenter(final TicketsMVP.View view) {
        this.view = view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tickets are requested as soon as the presenter is created; the result comes later
        // through the bus, not as a return value.
        callHttpTickets();
    }

    void callHttpTickets() {
        AppTicketsConsumeAPI.getInstance().invokeRemainTickets().enqueue(new Callback<TicketsResponse>() {
            @Override
            public void onResponse(Call<TicketsResponse> call, Response<TicketsResponse> response) {
                // The flag is true for a non-successful response, whose Retrofit body is null, and
                // false for a successful one that carries the parsed TicketsResponse.
                BusProvider.getInstance().post(new RetrieveTicketsEvent(response.isSuccessful() ? false : true, response.body()));
            }

            @Override
            public void onFailure(Call<TicketsResponse> call, Throwable t) {
                // Network or conversion failures post the same error flag with no body, so
                // subscribers handle both kinds of failure alike.
                BusProvider.getInstance().post(new RetrieveTicketsEvent(true, null));
            }
        });
    }

    @Override
    public void setTicketsData(Context context, ListView mTicketListView, TicketsResponse body) {
        // body is read without a null check, so callers must pass a non-null response.
        List<Ticket> activeTickets = body.getActiveTickets();
        List<Ticket> inactiveTickets = body.getRecentTickets();

        if (mTicketListView != null) {

            final List<TicketItem> lists = new ArrayList<TicketItem>();

            // A null list leaves out its whole section, header included, while an empty list still
            // shows its header with no rows.
            if (activeTickets != null) {
                // Sorts the list object returned by getActiveTickets in place, earliest lottery
                // date first.
                sortItensByDate(activeTickets, true);
                lists.add(new TicketActivityHeader());
                loadTickets(activeTickets, lists);
            }

            if (inactiveTickets != null) {
                // Recent tickets are sorted the other way, latest date first.
                sortItensByDate(inactiveTickets, false);
                lists.add(new TicketInactivityHeader());
                loadTickets(inactiveTickets, lists);
            }

            // A new adapter is set on each call, so the list is rebuilt in full rather than
            // updated.
            mTicketListView.setAdapter(new TicketAdapter(context, lists));
        }
    }

    @Override
    public void onUpdateMyProfileClicked() {
        view.navigateToProfileFlow();
    }

    @Override
    public void trackAccessTicketsEvent(int activeTicketsSize, int inactiveTicketsSize) {
        TicketsEvent.accessTicketsEvent(activeTicketsSize,inactiveTicketsSize).send();
    }

    /**
     * Appends one row per ticket in the list's current, already sorted order, after the header the
     * caller has just added.
     */
    private void loadTickets(List<Ticket> tickets, List<TicketItem> lists) {
        for (Ticket ticket : tickets) {
            TicketItem item = new TicketListItem(ticket.getLotteryDate(), ticket.getValue());
            lists.add(item);
        }
    }

    /**
     * With asc true, earlier lottery dates come first; with false, later ones do. Dates are parsed
     * as day/month/year.
     */
    void sortItensByDate(final List<Ticket> list, final boolean asc) {

        Collections.sort(list, new Comparator<Ticket>() {

            @Override
            public int compare(Ticket s1, Ticket s2) {

                // A new formatter is made for each comparison, so no formatter state is shared
                // between calls.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                int compare = 0;

                try {
                    // Descending order swaps the two operands instead of negating the result.
                    if (asc)
                        compare = sdf.parse(s1.getLotteryDate()).compareTo(sdf.parse(s2.getLotteryDate()));
                    else
                        compare = sdf.parse(s2.getLotteryDate()).compareTo(sdf.parse(s1.getLotteryDate()));
                } catch (ParseException e) {
                    // When a date cannot be parsed, the exception is logged and the pair compares
                    // as equal, since compare stays 0.
                    e.printStackTrace();
                    ErrorLogger.logException(getClass().getSimpleName(),e.getMessage(),e);
                }
                return compare;
            }
        });
    }
}
