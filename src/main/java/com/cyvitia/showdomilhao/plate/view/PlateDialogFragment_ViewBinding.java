/*
 * Connects the dialog's fields to the widgets of its inflated layout by id and routes taps on the
 * answer, ask and close views to the dialog's handlers. The constructor does all lookups at once.
 * unbind reverses this by nulling every bound field and removing the three click listeners, and it
 * may run only once per binding. The quoted strings name the field or method in the error raised
 * when a required view is missing from the layout.
 */
package com.cyvitia.showdomilhao.plate.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public class PlateDialogFragment_ViewBinding<T extends PlateDialogFragment>
        implements Unbinder {
    /**
     * Dialog whose fields are filled; it is set to null on unbind, which marks this binding as
     * spent.
     */
    protected T target;

    /**
     * Views carrying click listeners, kept so unbind can detach them.
     */
    private View anwserButtonView;
    private View askButtonView;
    private View icCloseView;

    public PlateDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType looks the id up in source and casts the view to the given class.
        target.progress = finder.findRequiredViewAsType(source, R.id.donut_progress_dialog, "field 'progress'", ListenableDonutProgress.class);
        target.guestLayout = finder.findRequiredView(source, R.id.guest_layout, "field 'guestLayout'");
        target.guestOne = finder.findRequiredViewAsType(source, R.id.guest_one, "field 'guestOne'", FontTextView.class);
        target.guestTwo = finder.findRequiredViewAsType(source, R.id.guest_two, "field 'guestTwo'", FontTextView.class);
        target.guestThree = finder.findRequiredViewAsType(source, R.id.guest_three, "field 'guestThree'", FontTextView.class);
        target.guestFour = finder.findRequiredViewAsType(source, R.id.guest_four, "field 'guestFour'", FontTextView.class);
        target.guestFive = finder.findRequiredViewAsType(source, R.id.guest_five, "field 'guestFive'", FontTextView.class);
        target.guestSix = finder.findRequiredViewAsType(source, R.id.guest_six, "field 'guestSix'", FontTextView.class);
        target.guestSeven = finder.findRequiredViewAsType(source, R.id.guest_seven, "field 'guestSeven'", FontTextView.class);
        target.guestEight = finder.findRequiredViewAsType(source, R.id.guest_eight, "field 'guestEight'", FontTextView.class);
        // One lookup serves both the field and the click handler; castView then narrows it to
        // LiveButton for the field while the listener uses the plain view.
        View view = finder.findRequiredView(source, R.id.choose_guest_button, "field 'anwserButton' and method 'onAnwserButtonClicked'");
        target.anwserButton = finder.castView(view, R.id.choose_guest_button, "field 'anwserButton'", LiveButton.class);
        anwserButtonView = view;
        // Debouncing listeners drop a tap that follows too quickly after one already handled, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAnwserButtonClicked();
            }
        });
        target.loadGuests = finder.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'loadGuests'", SpinKitView.class);
        target.guetsImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_plates, "field 'guetsImage'", ImageView.class);
        // The ask view stays a plain View field, so no cast is needed.
        view = finder.findRequiredView(source, R.id.choose_ask, "field 'askButton' and method 'onAskGuestsButtonClicked'");
        target.askButton = view;
        askButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAskGuestsButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClose'");
        target.icClose = view;
        icCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progress = null;
        target.guestLayout = null;
        target.guestOne = null;
        target.guestTwo = null;
        target.guestThree = null;
        target.guestFour = null;
        target.guestFive = null;
        target.guestSix = null;
        target.guestSeven = null;
        target.guestEight = null;
        target.anwserButton = null;
        target.loadGuests = null;
        target.guetsImage = null;
        target.askButton = null;
        target.icClose = null;

        // Removing the listeners keeps the views from holding the dialog through their click
        // callbacks.
        anwserButtonView.setOnClickListener(null);
        anwserButtonView = null;
        askButtonView.setOnClickListener(null);
        askButtonView = null;
        icCloseView.setOnClickListener(null);
        icCloseView = null;

        this.target = null;
    }
}
