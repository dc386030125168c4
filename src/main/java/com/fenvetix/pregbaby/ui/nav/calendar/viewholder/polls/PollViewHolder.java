/*
 * Renders one poll card in a calendar feed list, switching between a radio-button voting view and
 * a results view of animated percentage bars. setContent picks the starting view from pollData,
 * and clicks on the vote button or the bottom text drive the rest; the bottom text's current label
 * doubles as the card's state. Votes are recorded locally through a started service, then
 * submitted through a LoaderManager loader when the network is up, while a results fetch uses a
 * second loader. onLoadFinished stores server counts in pollsApiResponse and mTotalVoteCount,
 * reports them to a static listener, persists them through another service and redraws the
 * results. The context passed in must be an Activity.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.authentication.model.polls.PollAnswers;
import com.fenvetix.authentication.model.polls.Polls;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.api.loader.GetPollResultsLoader;
import com.fenvetix.pregbaby.api.loader.SubmitPollLoader;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.util.NetworkUtil;
import com.fenvetix.pregbaby.util.ProgressButton;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.fenvetix.pregbaby.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PollViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, LoaderManager.LoaderCallbacks<Polls> {

    private TextView mQuestion;
    private LinearLayout mQuestionViewContainer;
    private LinearLayout mAnswersContainer;
    private ProgressButton mVoteBtn;
    private RadioGroup mOptionsRadioGroup;
    private LinearLayout mQuestionVotedContainer;
    private TextView mQuestionDescription;
    private TextView mBottomActionableText;
    /**
     * Answer chosen in the radio group, or found from pollData.answerId. It is read when
     * submitting and to highlight the voted bar in results, and is null when the stored answer id
     * matches no answer.
     */
    private WeeklyCalendarFeed.PollAnswer votedPollAnswer;
    private TextView mTotalVotes;
    private WeeklyCalendarFeed.PollCardData pollData;
    private View mAnimatedAnswerView;
    private Context mContext;
    /**
     * Latest server response; when set, its per-index counts take precedence over local counts in
     * createPollResultsView.
     */
    private Polls pollsApiResponse;
    @Inject
    public PregBabyApplication mApplication;
    /**
     * Sum of all vote counts and the denominator for every percentage; it is set from local counts
     * in setContent and replaced with server totals in onLoadFinished.
     */
    private long mTotalVoteCount = 0;

    /**
     * Does nothing for null data. For a member who already voted, the label is set to the
     * change-vote text before results are built, since createPollResultsView highlights the voted
     * answer only while that label is shown.
     */
    public void setContent(WeeklyCalendarFeed.PollCardData pollData) {
        if (pollData != null) {

            this.pollData = pollData;
            mTotalVoteCount = getTotalVotes(pollData.pollAnswers);
            if (pollData.isMemberAlreadyVoted) {
                votedPollAnswer = getVotedPollAnswer(pollData.answerId, pollData.pollAnswers);
                mBottomActionableText.setText(mContext.getResources().getString(R.string.polls_change_vote));
                createPollResultsView();
            } else {
                createPollVoteView();

            }

        }
    }

    /**
     * Rebuilds the options from scratch on each call. The vote button starts disabled until
     * onCheckedChanged enables it, and a new RadioGroup replaces any earlier one.
     */
    private void createPollVoteView() {
        mQuestionViewContainer.removeAllViews();
        if (StringUtils.isNotNullOrEmpty(pollData.pollTitle)) {
            mQuestion.setText(pollData.pollTitle);
        }
        updateVoteButton(R.drawable.disable_button_background, R.color.disbale_button_text, false);
        mOptionsRadioGroup = new RadioGroup(mContext);
        // The voting view may be recycled; createPollResultsView turns this off while results are
        // shown.
        setIsRecyclable(true);
        List<WeeklyCalendarFeed.PollAnswer> pollAnswers =
                pollData.pollAnswers;
        for (int i = 0; i < pollAnswers.size(); i++) {
            WeeklyCalendarFeed.PollAnswer pollAnswer = pollAnswers.get(i);
            AppCompatRadioButton radioButton = getStyledRadioButon(pollAnswer.answerText);
            // The button id is the answer's index in pollAnswers, which onCheckedChanged uses to
            // look the answer up; the dashed separators are plain views and take no id.
            radioButton.setId(i);
            mOptionsRadioGroup.addView(radioButton);
            mOptionsRadioGroup.addView(getDashedLineView());
        }
        mOptionsRadioGroup.setOnCheckedChangeListener(this);
        mQuestionViewContainer.addView(mOptionsRadioGroup);
        showPollVoteView();
    }

    private void showPollVoteView() {
        // Builds the options only if no RadioGroup exists yet. createPollVoteView calls this
        // method after creating one, so the two calls do not loop.
        if (isVoteViewNotCreated()) {
            createPollVoteView();
        }
        mAnswersContainer.setVisibility(View.VISIBLE);
        mQuestionVotedContainer.setVisibility(View.GONE);
        mTotalVotes.setVisibility(View.GONE);
        if(StringUtils.isNotNullOrEmpty(pollData.pollDescription))
        {
            mQuestionDescription.setVisibility(View.VISIBLE);
            // Parses the description as HTML, converts its URL spans with a converter built from
            // the poll's base URL, then trims trailing whitespace so no blank space is left under
            // the text.
            mQuestionDescription.setText(StringUtils.trimTrailingWhitespace(SpanUtil.replaceAll(Html.fromHtml(String.valueOf(pollData.pollDescription)), URLSpan.class, new SpanUtil.LinkSpanConverter(pollData.baseUrl))));
        }else
        {
            mQuestionDescription.setVisibility(View.GONE);
        }

        // Whatever label was set before, the vote view always ends with the show-results label.
        mBottomActionableText.setText(mContext.getResources().getString(R.string.poll_show_results));

    }

    /**
     * Inflates one result row per local answer, in order, and starts each row's bar animation. A
     * row's count comes from the server response only when that response holds an answer at the
     * same index whose id matches, ignoring case; otherwise the local voteCount is used. Both
     * paths divide by mTotalVoteCount.
     */
    private void createPollResultsView() {
        handleLoadingIndicator(false);
        List<WeeklyCalendarFeed.PollAnswer> pollAnswers =
                pollData.pollAnswers;
        // Keeps the RecyclerView from reusing this holder while results are shown.
        setIsRecyclable(false);
        mQuestionVotedContainer.removeAllViews();
        for (int i = 0; i < pollAnswers.size(); i++) {
            WeeklyCalendarFeed.PollAnswer pollAnswer = pollAnswers.get(i);
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View pollResultsView = inflater.inflate(
                    R.layout.view_poll_results, null);

            // Reassigned on each pass, so after the loop it refers only to the last row's bar.
            mAnimatedAnswerView = pollResultsView.findViewById(R.id.answer_bar);
            TextView question = (TextView) pollResultsView.findViewById(R.id.voted_questions);
            question.setText(Html.fromHtml(pollAnswer.answerText));
            TextView percentage = (TextView) pollResultsView.findViewById(R.id.tv_percentage);
            RelativeLayout rlBar = (RelativeLayout) pollResultsView.findViewById(R.id.rl_bar);

            if (StringUtils.isNotNullOrEmpty(pollData.pollTitle)) {
                mQuestion.setText(pollData.pollTitle);
            }
            DecimalFormat df = new DecimalFormat(NUMBER_FORMAT);

            mTotalVotes.setText(String.format(mContext.getString(R.string.poll_total_vote), String.valueOf(df.format(mTotalVoteCount))));
            int percentangeOfTheAnswer = 0;
            if (pollsApiResponse != null && pollsApiResponse.getAnswers() != null && pollsApiResponse.getAnswers().size() > i && String.valueOf(pollData.pollAnswers.get(i).answerId).equalsIgnoreCase(pollsApiResponse.getAnswers().get(i).getAnswerId())) {
                int voteCount = Integer.parseInt(pollsApiResponse.getAnswers().get(i).getVoteCount());
                percentangeOfTheAnswer = calculatePercentage(voteCount, mTotalVoteCount);
                percentage.setText(String.valueOf(percentangeOfTheAnswer) + "%");
            } else {
                int voteCount = pollAnswer.voteCount;
                percentangeOfTheAnswer = calculatePercentage(voteCount, mTotalVoteCount);
                percentage.setText(String.valueOf(percentangeOfTheAnswer) + "%");
            }
            String bottomButtontext = mBottomActionableText.getText().toString();
            // The voted answer is highlighted, and its own response text (or else the poll
            // description) is shown, only when the label reads change-vote. Under the
            // go-back-to-vote label set after a plain results fetch, no bar is highlighted.
            if (votedPollAnswer!=null && votedPollAnswer.answerId.equals(pollAnswer.answerId) && bottomButtontext.equals(mContext.getResources().getString(R.string.polls_change_vote))) {
                String descriptionText;
                if (StringUtils.isNotNullOrEmpty(pollAnswer.responseText)) {
                    descriptionText = pollAnswer.responseText;
                } else {
                    descriptionText = pollData.pollDescription;
                }
                if (StringUtils.isNotNullOrEmpty(descriptionText)) {
                    mQuestionDescription.setVisibility(View.VISIBLE);
                    mQuestionDescription.setText(StringUtils.trimTrailingWhitespace(SpanUtil.replaceAll(Html.fromHtml(descriptionText), URLSpan.class, new SpanUtil.LinkSpanConverter(pollData.baseUrl))));
                } else {
                    mQuestionDescription.setVisibility(View.GONE);
                }
                mAnimatedAnswerView.setBackgroundColor(mContext.getResources().getColor(R.color.dark_orange));
                rlBar.setBackgroundColor(mContext.getResources().getColor(R.color.progress_bar_color));

            }
            mQuestionVotedContainer.addView(pollResultsView);

            if (percentangeOfTheAnswer != 0) {
                // The bar slides from one parent width to the left up to a position that leaves
                // the percentage visible. For 37 percent, "-0." plus 63 gives -0.63. Above 90 the
                // extra zero keeps the decimal right, so 95 gives "-0.0" plus 5, or -0.05, and 100
                // gives -0.00. A zero percentage ends at -1 and stays hidden.
                String s = percentangeOfTheAnswer > 90? "-0.0":"-0.";
                float desiredPercentage = Float.parseFloat(s + (100 - percentangeOfTheAnswer));
                TranslateAnimation animation = getPollTranslateAnimation(desiredPercentage);
                mAnimatedAnswerView.startAnimation(animation);
            } else {
                TranslateAnimation animation = getPollTranslateAnimation(-1);
                mAnimatedAnswerView.startAnimation(animation);
            }
        }
        showPollResultsView();

    }

    /**
     * Sums server counts, which arrive as strings; a non-numeric count throws
     * NumberFormatException.
     */
    private long getRealTimeTotalVotes(List<PollAnswers> answers) {
        long totalCount = 0;
        for (PollAnswers pollAnswer : answers) {
            totalCount += Long.parseLong(pollAnswer.getVoteCount());
        }
        return totalCount;
    }

    private void showPollResultsView() {
        mAnswersContainer.setVisibility(View.GONE);
        mQuestionVotedContainer.setVisibility(View.VISIBLE);
        mTotalVotes.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so one listener serves every holder. It must be set before any loader returns a
     * non-null result, because onLoadFinished calls it without a null check.
     */
    public static void setUpdatePollsEventListener(UpdatePollsListener updatePollsListener) {
        updateLocalVoteCountNumberListener = updatePollsListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.poll_vote_button:
                trackAnalytics("Poll interaction", "Vote");
                handleVoteButtonClickEvents();
                break;
            case R.id.poll_bottom_action:
                // Only the show-results press is tracked here, compared against the label before
                // handleBottomButtonClickEvents changes it.
                if(mBottomActionableText.getText().equals(mContext.getResources().getString(R.string.poll_show_results)))
                {
                    trackAnalytics("Poll interaction", "Show results without voting");
                }

                handleBottomButtonClickEvents();
                break;
            default:
                break;
        }
    }
    /**
     * Sends the event with the artifact and question ids attached, passing a separate copy of the
     * attribute map to each of the two attribute setters.
     */
    public void trackAnalytics(final String event, final String interactionName) {
        Tracker.init(mContext, mApplication.getMember(), "Custom Event", "Localytics", "Omniture")
                .setEvent(event)
                .setInteractionName(interactionName)
                .setCustomLocalyticsAttributes(getAnalyticsAttributes())
                .setCustomOmnitureAttributes(new HashMap<>(getAnalyticsAttributes()))
                .track();
    }
    public Map<String, String> getAnalyticsAttributes() {
        Map<String, String> contextMap = new HashMap<String, String>();
        contextMap.put("Artifact id", String.valueOf(pollData.cardArtifactId));
        contextMap.put("Question id", pollData.pollQuestionId);
        return contextMap;
    }

    private void handleVoteButtonClickEvents() {
        handleLoadingIndicator(true);
        // Nothing else happens unless a radio button is checked; -1 means no selection.
        if (mOptionsRadioGroup.getCheckedRadioButtonId() != -1) {

            // pollData is updated in place, so a later setContent with the same object builds the
            // results view for the chosen answer.
            pollData.isMemberAlreadyVoted = true;
            pollData.answerId = votedPollAnswer.answerId;
            // Stores the vote locally first with a "false" sent flag, whether or not the network
            // is available.
            insertMemberPollAnswerRecord(pollData.cardArtifactId, mApplication.getMember().getBcMemberId(), pollData.pollQuestionId, votedPollAnswer.answerId, "false");
            // Offline, results are built from local counts at once; online, the submit loader's
            // onLoadFinished draws them.
            if (NetworkUtil.networkConnectionAvailable(mContext))
                submitPollApiRequest();
            else {
                mBottomActionableText.setText(mContext.getResources().getString(R.string.polls_change_vote));
                createPollResultsView();
            }
        }
    }

    private void getPollResultsApiRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("artifact_id", String.valueOf(pollData.cardArtifactId));
        bundle.putString("auth_token", mApplication.getMember().getAuthToken());
        Activity activity = (Activity) mContext;
        // restartLoader drops any running load with this id and uses this holder as the callback,
        // and forceLoad starts the background load right away. The cast requires mContext to be an
        // Activity.
        activity.getLoaderManager().restartLoader(LOADER_ID_GET_POLLS, bundle, this).forceLoad();
    }

    private void handleLoadingIndicator(boolean isLoading) {
        if (mVoteBtn != null) {
            mVoteBtn.setLoadingState(isLoading);
        }
    }

    private void submitPollApiRequest() {
        Polls polls = new Polls();
        polls.setId(String.valueOf(pollData.cardArtifactId));
        polls.setQuestionId(pollData.pollQuestionId);
        PollAnswers pollAnswers = new PollAnswers();
        pollAnswers.setAnswerId(votedPollAnswer.answerId);
        pollAnswers.setSelectedAnswer(true);
        List<PollAnswers> pollAnswersList = new ArrayList<PollAnswers>();
        pollAnswersList.add(pollAnswers);
        polls.setAnswers(pollAnswersList);
        Bundle bundle = new Bundle();
        bundle.putString("auth_token", mApplication.getMember().getAuthToken());
        bundle.putSerializable("poll data", polls);
        Activity activity = (Activity) mContext;
        activity.getLoaderManager().restartLoader(LOADER_ID_SUBMIT_POLLS, bundle, this).forceLoad();
    }

    /**
     * The label acts as a three-state switch. Show-results fetches results or, offline, shows
     * local results and offers go-back-to-vote; change-vote and go-back-to-vote both return to
     * voting.
     */
    private void handleBottomButtonClickEvents() {

        if (mBottomActionableText.getText().equals(mContext.getResources().getString(R.string.poll_show_results))) {
            handleLoadingIndicator(true);
            if (NetworkUtil.networkConnectionAvailable(mContext)) {
                getPollResultsApiRequest();
            } else {
                createPollResultsView();
                mBottomActionableText.setText(mContext.getResources().getString(R.string.polls_goback_to_vote));
            }
        } else if (mBottomActionableText.getText().equals(mContext.getResources().getString(R.string.polls_change_vote))) {
            // showPollVoteView overwrites this with the show-results label when the vote view is
            // built.
            mBottomActionableText.setText(mContext.getResources().getString(R.string.polls_change_vote));
            createPollVoteView();
        } else if (mBottomActionableText.getText().equals(mContext.getResources().getString(R.string.polls_goback_to_vote))) {
            mBottomActionableText.setText(mContext.getResources().getString(R.string.polls_change_vote));
            createPollVoteView();
        }
    }


    private void insertMemberPollAnswerRecord(long artifactId, long memberId, String questionId, String answerId, String isSentToDatabase) {
        Intent intent = new Intent(mContext, MemberPollInsertService.class);
        intent.putExtra("artifactId", artifactId);
        intent.putExtra("memberId", memberId);
        intent.putExtra("questionId", questionId);
        intent.putExtra("answerId", answerId);
        intent.putExtra("isSentToServer", isSentToDatabase);
        mContext.startService(intent);
    }

    /**
     * Moves the bar horizontally in parent-width units, from -1.0 (fully left) to
     * desiredPercentage. Fill-after holds it at the end position once the one-second run finishes.
     */
    private TranslateAnimation getPollTranslateAnimation(float desiredPercentage) {
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, desiredPercentage, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(BAR_GRAPH_ANIM_DURATION);
        anim.setFillAfter(true);
        return anim;
    }


    private boolean isVoteViewNotCreated() {
        return mOptionsRadioGroup == null;
    }

    /**
     * Returns the first answer whose id equals answerId, or null when none does; answerId must not
     * be null.
     */
    public WeeklyCalendarFeed.PollAnswer getVotedPollAnswer(String answerId, List<WeeklyCalendarFeed.PollAnswer> pollAnswers) {
        WeeklyCalendarFeed.PollAnswer votedPollAnswer = null;
        for (int i = 0; i < pollAnswers.size(); i++) {

            if (answerId.equals(pollAnswers.get(i).answerId)) {
                votedPollAnswer = pollAnswers.get(i);
                break;
            }
        }

        return votedPollAnswer;
    }


    private AppCompatRadioButton getStyledRadioButon(String text) {
        AppCompatRadioButton radioButton = new AppCompatRadioButton(mContext);
        radioButton.setText(Html.fromHtml(text));
        radioButton.setTextColor(mContext.getResources().getColor(R.color.black));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContext.getResources().getInteger(R.integer.polls_radio_option_text_size));
        // Tint is applied on every API level except 21 and 22, with one color for the enabled
        // state.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_enabled} //enabled
            }, new int[]{
                    mContext.getResources().getColor(R.color.progress_foreground) //enabled
            });

            radioButton.setSupportButtonTintList(colorStateList);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setPadding(0, mContext.getResources().getInteger(R.integer.polls_radio_option_padding), 0, mContext.getResources().getInteger(R.integer.polls_radio_option_padding));
        return radioButton;
    }

    private View getDashedLineView() {
        View dashedLine = new View(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mContext.getResources().getInteger(R.integer.polls_separator_height));
        dashedLine.setLayoutParams(layoutParams);
        dashedLine.setBackground(mContext.getResources().getDrawable(R.drawable.fetaldev_dotted_line));
        dashedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        return dashedLine;
    }

    /**
     * Rounds 100 times the count, then divides and truncates: 3 of 8 votes gives 300 / 8.0 = 37.5,
     * returned as 37.
     */
    private int calculatePercentage(int voteCount, double mTotalVoteCount) {
        return (int) (Math.round(100.0 * voteCount) / mTotalVoteCount);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        updateVoteButton(R.drawable.button_background_drawable, R.color.white, true);
        mVoteBtn.setBackground(mContext.getResources().getDrawable(R.drawable.button_background_drawable));
        mVoteBtn.setTextColor(mContext.getResources().getColor(R.color.white));
        // checkedId is the index set in createPollVoteView, so it maps straight back to
        // pollAnswers.
        votedPollAnswer = pollData.pollAnswers
                .get(checkedId);

    }

    private void updateVoteButton(int drawable, int color, boolean state) {
        mVoteBtn.setBackground(mContext.getResources().getDrawable(drawable));
        mVoteBtn.setTextColor(mContext.getResources().getColor(color));
        mVoteBtn.setEnabled(state);
    }

    /**
     * Sums local vote counts; an empty list gives zero.
     */
    public long getTotalVotes(List<WeeklyCalendarFeed.PollAnswer> pollAnswers) {
        long totalCount = 0;
        for (WeeklyCalendarFeed.PollAnswer pollAnswer : pollAnswers) {
            totalCount += pollAnswer.voteCount;
        }
        return totalCount;
    }

    @Override
    public Loader<Polls> onCreateLoader(int id, Bundle bundle) {
        AsyncTaskLoader<Polls> loader;
        switch (id) {
            case LOADER_ID_SUBMIT_POLLS:
                loader = new SubmitPollLoader(mContext, bundle);
                break;
            case LOADER_ID_GET_POLLS:
                loader = new GetPollResultsLoader(mContext, bundle);
                break;
            default:
                loader = null;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Polls> loader, Polls polls) {
        switch (loader.getId()) {
            case LOADER_ID_SUBMIT_POLLS:
                mBottomActionableText.setText(mContext.getResources().getString(R.string.polls_change_vote));
                break;
            case LOADER_ID_GET_POLLS:
                mBottomActionableText.setText(mContext.getResources().getString(R.string.polls_goback_to_vote));
                break;
            default:
                break;

        }
        if (polls != null) {
            pollsApiResponse = polls;
            mTotalVoteCount = 0;
            // The total is recomputed from server counts so that percentages use the server's
            // numbers.
            mTotalVoteCount = getRealTimeTotalVotes(pollsApiResponse.getAnswers());
            // Passes the adapter position so the listener can tell which card's counts changed.
            updateLocalVoteCountNumberListener.onPollsUpdated(pollsApiResponse.getAnswers(), getAdapterPosition());
            updatePollAnswerTableWithUpdatedVoteCount(polls);
        }
        createPollResultsView();
    }

    private void updatePollAnswerTableWithUpdatedVoteCount(Polls polls) {
        // Starts one update service per server answer, pairing each count with its answer id.
        if (pollsApiResponse.getAnswers() != null && pollsApiResponse.getAnswers().size() > 0) {
            for (int i = 0; i < pollsApiResponse.getAnswers().size(); i++) {
                updateVoteCountRecord(polls.getAnswers().get(i).getVoteCount(), polls.getAnswers().get(i).getAnswerId());
            }
        }
    }

    private void updateVoteCountRecord(String voteCount, String answerId) {

        Intent intent = new Intent(mContext, UpdatePollVoteCountService.class);
        intent.putExtra("voteCount", voteCount);
        intent.putExtra("answerId", answerId);
        mContext.startService(intent);
    }

    @Override
    public void onLoaderReset(Loader<Polls> loader) {

    }

    /**
     * Injection runs first, so mApplication is set before any click, and both clickable views
     * route to onClick.
     */
    public PollViewHolder(View itemView, Context mContext) {
        super(itemView);
        PregBabyApplication.getDaggerComponent().inject(this);
        this.mContext = mContext;
        mQuestion = (TextView) itemView.findViewById(R.id.poll_question_text_view);
        mQuestionViewContainer = (LinearLayout) itemView.findViewById(R.id.container_question_options);
        mAnswersContainer = (LinearLayout) itemView.findViewById(R.id.poll_answer_container);
        mVoteBtn = (ProgressButton) itemView.findViewById(R.id.poll_vote_button);
        mQuestionVotedContainer = (LinearLayout) itemView.findViewById(R.id.container_voted);
        mQuestionDescription = (TextView) itemView.findViewById(R.id.question_description);
        mBottomActionableText = (TextView) itemView.findViewById(R.id.poll_bottom_action);
        mTotalVotes = (TextView) itemView.findViewById(R.id.poll_total_votes_text_view);
        mVoteBtn.setOnClickListener(this);
        mBottomActionableText.setOnClickListener(this);
        // Makes links in the HTML description respond to taps.
        mQuestionDescription.setMovementMethod(new LinkMovementMethod());
    }

    public interface UpdatePollsListener {
        void onPollsUpdated(List<PollAnswers> answers, int cardPositionInItemList);
    }

    /**
     * Groups thousands with commas in the total-vote text, so 12345 becomes 12,345.
     */
    private static final String NUMBER_FORMAT = "#,###";
    /**
     * Loader ids shared by onCreateLoader and onLoadFinished to tell the two requests apart.
     */
    private static final int LOADER_ID_SUBMIT_POLLS = 0;
    private static final int LOADER_ID_GET_POLLS = 1;
    private static final int BAR_GRAPH_ANIM_DURATION = 1000;
    private static UpdatePollsListener updateLocalVoteCountNumberListener;
}
