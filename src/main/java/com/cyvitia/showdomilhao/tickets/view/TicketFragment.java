/*
 * The list and the profile button are bound in onCreateView, but ticket data is not fetched here.
 * It arrives as a RetrieveTicketsEvent on the Otto bus, which the fragment listens to only between
 * onResume and onPause. A successful event goes to the presenter twice: once to fill the list
 * view, and once to track how many active and recent tickets came back. The profile button is
 * routed to the presenter, and navigateToProfileFlow is the View method that opens the profile
 * screen.
 */
package com.cyvitia.showdomilhao.tickets.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.main.event.RetrieveTicketsEvent;
import com.cyvitia.showdomilhao.profile.view.ProfileActivity;
import com.cyvitia.showdomilhao.tickets.TicketsMVP;
import com.cyvitia.showdomilhao.tickets.presenter.TicketFragmentPresenter;
import com.squareup.otto.Subscribe;

/**
 * The player's tickets, in two dated sections, with a way to the profile form.
 */
public class TicketFragment extends BaseFragment<TicketsMVP.Presenter> implements TicketsMVP.View {

    private ListView ticketListView;

    public static TicketFragment newInstance() {
        return new TicketFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_fragment, container, false);
        ticketListView = view.findViewById(R.id.ticket_list);
        view.findViewById(R.id.ticket_update_profile_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onUpdateMyProfileClicked();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps bus events from reaching the
        // fragment while it is paused.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onRetrieveTicketsEvent(RetrieveTicketsEvent event) {
        // Error events are ignored and leave the list as it was. isAdded guards getActivity, which
        // returns null once the fragment is detached.
        if (!event.isError() && isAdded()) {
            presenter.setTicketsData(getActivity(), ticketListView, event.getBody());
            presenter.trackAccessTicketsEvent(sizeOf(event.getBody().getActiveTickets()), sizeOf(event.getBody().getRecentTickets()));
        }
    }

    /**
     * A missing list counts as 0 for tracking; for example, a null active list and three recent
     * tickets report 0 and 3.
     */
    private static int sizeOf(@Nullable java.util.List<?> list) {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public TicketsMVP.Presenter createPresenter(Activity activity) {
        return new TicketFragmentPresenter(this);
    }

    @Override
    public void navigateToProfileFlow() {
        startActivity(ProfileActivity.createIntent(getActivity(), false));
    }
}
