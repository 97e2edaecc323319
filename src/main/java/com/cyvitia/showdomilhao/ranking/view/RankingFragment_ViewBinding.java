/*
 * Binds the ranking fragment's eight view fields from the source and wires its three share buttons
 * to the fragment's share click methods; unbind reverses this once. The buttons have no fields on
 * the target, so their only references are kept here, which is what lets unbind remove their
 * listeners.
 */
package com.cyvitia.showdomilhao.ranking.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

public class RankingFragment_ViewBinding<T extends RankingFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind; a null here marks the binding as already cleared.
   */
  protected T target;

  private View view2131689835;

  private View view2131689837;

  private View view2131689836;

  public RankingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type fails with the quoted
    // description in the message.
    target.listView = finder.findRequiredViewAsType(source, R.id.ranking_list_view, "field 'listView'", ListView.class);
    target.textUserPosition = finder.findRequiredViewAsType(source, R.id.ranking_user_position, "field 'textUserPosition'", FontTextView.class);
    target.textUserName = finder.findRequiredViewAsType(source, R.id.ranking_user_name, "field 'textUserName'", FontTextView.class);
    target.textUserProBadge = finder.findRequiredViewAsType(source, R.id.ranking_user_pro_badge, "field 'textUserProBadge'", TextView.class);
    target.textUserPoints = finder.findRequiredViewAsType(source, R.id.ranking_user_points, "field 'textUserPoints'", FontTextView.class);
    // Kept as a plain View because the fragment declares this field as View.
    target.emptyStateLayout = finder.findRequiredView(source, R.id.ranking_empty_state_layout, "field 'emptyStateLayout'");
    target.rankingContent = finder.findRequiredViewAsType(source, R.id.ranking_content, "field 'rankingContent'", RelativeLayout.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.ranking_progress_bar, "field 'progressBar'", ProgressBar.class);
    // The description names only a method because the button is bound to a click handler, not to a
    // field.
    view = finder.findRequiredView(source, R.id.btn_share_facebook, "method 'onBtnSharedFacebook'");
    view2131689835 = view;
    // Each listener calls the fragment's handler and ignores the view argument, holding the target
    // until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSharedFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_whatsapp, "method 'onBtnSharedWhatsappClick'");
    view2131689837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSharedWhatsappClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_twitter, "method 'onBtnShareTwitterClick'");
    view2131689836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareTwitterClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.textUserPosition = null;
    target.textUserName = null;
    target.textUserProBadge = null;
    target.textUserPoints = null;
    target.emptyStateLayout = null;
    target.rankingContent = null;
    target.progressBar = null;

    // Listeners are removed so the buttons no longer reference the fragment after its view is
    // destroyed.
    view2131689835.setOnClickListener(null);
    view2131689835 = null;
    view2131689837.setOnClickListener(null);
    view2131689837 = null;
    view2131689836.setOnClickListener(null);
    view2131689836 = null;

    this.target = null;
  }
}
