/*
 * Binds a checklist question item to a row that holds a title, a text field and a nested
 * RecyclerView. The constructor looks up the four child views and builds the binding. It then
 * gives the nested list a linear layout and a ListItemBuilderAdapter, whose callback routes back
 * to this holder's onMoreOptionSelected. bindItem fills the title, resets the text field, attaches
 * listeners and launches a coroutine with the item. createSendIcon picks the end icon from whether
 * input is ready and whether pendingSubmission is set.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AskQuestionViewHolder extends BaseViewHolder {
    public final AskQuestionBinding binding;
    public final ListItemBuilderAdapter adapter;
    public final Function2 onItemAction;
    public final Function1 onSubmit;
    public final LifecycleOwner scope;
    /**
     * When this is non-null and input is ready, createSendIcon shows the check icon instead of the
     * send icon.
     */
    public ChecklistItem pendingSubmission;
    /**
     * The edit text's top padding as inflated, read once in the constructor.
     */
    public final int paddingTop;
    /**
     * This watcher is created on the first bindItem only, so binding a reused holder again does
     * not stack several watchers on the same field.
     */
    private AskQuestionTextWatcher textWatcher;

    public AskQuestionViewHolder(View view, Function2 onItemAction, Function1 onSubmit, ChecklistFragment scope) {
        super(view, null);
        view.getClass();
        onItemAction.getClass();
        onSubmit.getClass();
        scope.getClass();
        this.onItemAction = onItemAction;
        this.onSubmit = onSubmit;
        this.scope = scope;
        // missingId always holds the ID of the view being looked up, so on failure the error names
        // the first child that was not found.
        int missingId = R.id.et_ask_question;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_ask_question);
        if (textInputEditText != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.text_input_layout;
                TextInputLayoutWithErrorBackground textInputLayoutWithErrorBackground = (TextInputLayoutWithErrorBackground) ViewBindings.findChildViewById(view, R.id.text_input_layout);
                if (textInputLayoutWithErrorBackground != null) {
                    missingId = R.id.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView != null) {
                        // The root view itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        AskQuestionBinding answersBinding = new AskQuestionBinding(layout, textInputEditText, recyclerView, textInputLayoutWithErrorBackground, textView);
                        this.binding = answersBinding;
                        this.paddingTop = textInputEditText.getPaddingTop();
                        recyclerView.setLayoutManager(new LinearLayoutManager(layout.getContext()));
                        Context context = layout.getContext();
                        context.getClass();
                        // The dispatcher carries this holder, the method name and its JVM
                        // signature, which takes a ChecklistItem and a MoreOption; the trailing
                        // numbers are passed as they stand.
                        ListItemBuilderAdapter asyncListItemBuilderRecyclerViewAdapter = new ListItemBuilderAdapter(context, new CallbackDispatcher(2, this, AskQuestionViewHolder.class, "onMoreOptionSelected", "onMoreOptionSelected(Lcom/fenvetix/pregbaby/ui/nav/tools/checklist/common/model/ChecklistItem;Lcom/fenvetix/pregbaby/ui/nav/tools/checklist/midwife/adapter/MoreOption;)V", 0, 13));
                        this.adapter = asyncListItemBuilderRecyclerViewAdapter;
                        recyclerView.setAdapter(asyncListItemBuilderRecyclerViewAdapter);
                        return;
                    }
                }
            }
        }
        // The throw null that follows ends the constructor for the compiler, since the final
        // fields are unassigned on this path.
        ExceptionHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final void bindItem(ListItem5 listItem5, int position) {
        QuestionChecklistItem listItem = (QuestionChecklistItem) listItem5;
        listItem.getClass();
        AskQuestionBinding binding = this.binding;
        binding.title.setText(listItem.getQuestion().getChecklistName());
        NewlineStrippingFilter newlineStrippingFilter = new NewlineStrippingFilter();
        TextInputEditText textInputEditText = binding.etAskQuestion;
        // Clears text left over from an earlier item, because the same holder can be bound again
        // at another position.
        textInputEditText.setText("");
        // setOnFocusChangeListener keeps only one listener, so each bind replaces the previous
        // one.
        textInputEditText.setOnFocusChangeListener(new AskQuestionFocusListener(textInputEditText, this));
        AppHelpers3.addInputFilter(textInputEditText, newlineStrippingFilter);
        if (this.textWatcher == null) {
            this.textWatcher = new AskQuestionTextWatcher(this);
            textInputEditText.addTextChangedListener(this.textWatcher);
        }
        binding.textInputLayout.setEndIconOnClickListener(new ClickDispatcher3(this, 11));
        // The scope is derived from the fragment passed to the constructor, not from the row view,
        // and the coroutine receives both this holder and the item.
        CoroutineLauncher.launch(CalendarUtils.lifecycleScope(this.scope), null, null, new SuspendTaskLambda(this, listItem, null, 7), 3);
    }

    public final InsetDrawable createSendIcon(boolean showIcon, boolean isReady) {
        // The check icon needs both isReady and a pending submission; otherwise it is send when
        // ready and inactive send when not. For example, isReady true with pendingSubmission null
        // gives ic_send.
        int res = isReady && this.pendingSubmission != null ? R.drawable.ic_check_submit : isReady ? R.drawable.ic_send : R.drawable.ic_send_inactive;
        // InsetDrawable takes left, top, right and bottom insets: showIcon adds a top inset of 76,
        // and the right inset of 10 applies in every case.
        return new InsetDrawable(androidx.core.content.ContextCompat.getDrawable(this.itemView.getContext(), res), 0, showIcon ? 76 : 0, 10, 0);
    }
}
