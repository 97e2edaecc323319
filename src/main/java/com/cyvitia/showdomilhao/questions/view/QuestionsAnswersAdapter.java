/*
 * Lists the answer options as numbered rows, each with a button. Clicks and long clicks on a
 * button are both forwarded to the base listener with the option text and its position.
 * disableItens stores a set of positions and rebinds the list. Rows whose position is in that set
 * are drawn at 0.3 alpha. onCreateHeaderFooterViewHolder returns null.
 */
package com.cyvitia.showdomilhao.questions.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.CommonRecyclerAdapter;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import java.util.List;

import ru.katso.livebutton.LiveButton;

public class QuestionsAnswersAdapter
        extends CommonRecyclerAdapter<QuestionsAnswersAdapter.ViewHolder, String, CommonRecyclerAdapter.OnItemClickListener<String>> {

    /**
     * Positions of rows to dim; null means no row is dimmed.
     */
    private int[] options;

    public QuestionsAnswersAdapter(@NonNull Activity a, @Nullable List<String> list,
                                   @NonNull OnItemClickListener<String> listener) {
        super(a, list, listener);
    }

    @Override
    public ViewHolder onCreateHeaderFooterViewHolder(ViewGroup parent, View convertView) {
        return null;
    }


    /**
     * notifyDataSetChanged rebinds every visible row, so the new alpha shows at once. Passing null
     * undims all rows.
     */
    public void disableItens(int[] options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // The holder gets the whole list and picks its own entry by position.
        holder.apply(getList(), position);
    }

    abstract class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        abstract void apply(List<String> answerOptions, int position);
    }

    private class ItemViewHolder extends ViewHolder {
        TextView questionNumber;
        FontTextView questionText;
        LiveButton questionButton;
        View layout;

        ItemViewHolder(@NonNull View root) {
            super(root);
            questionNumber = root.findViewById(R.id.question_answer_number);
            questionText = root.findViewById(R.id.question_option_text);
            questionButton = root.findViewById(R.id.question_button);
            layout = root.findViewById(R.id.question_option_layout);
        }

        @Override
        void apply(List<String> answerOption, final int position) {
            populateAnswerOptions(answerOption, position);
        }

        private void populateAnswerOptions(@NonNull List<String> answerOption, int position) {
            // Numbers are shown 1-based, so position 0 is labelled "1".
            questionNumber.setText(String.valueOf(position + 1));
            questionText.setText(answerOption.get(position));
            // Reset to full opacity first, because a recycled row may have been dimmed for an
            // earlier question.
            layout.setAlpha(1);

            if (options != null) {
                // A linear scan of the array; duplicates only set the same alpha again. For
                // example, options {1, 3} dims the rows labelled "2" and "4".
                for (int option : options) {
                    if (option == position) {
                        layout.setAlpha((float) 0.3);
                    }
                }

            }

            // Listeners are rebound on every bind so that the captured text and position match the
            // row's current content.
            setupClickListeners(answerOption.get(position), position);
        }

        private void setupClickListeners(@NonNull final String answerOption, final int position) {
            questionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOnItemClickListener().onItemClick(answerOption, position);
                }
            });
            questionButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getOnItemClickListener().onItemLongClick(answerOption, position);
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire for the same touch.
                    return true;
                }
            });
        }
    }
}
