package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

/**
 * Turns GraphQL pack nodes into Story objects and shares the pack fields through toFeedStory.
 */
public final class SurveyMapper extends StoreHelper implements ApiClient2 {

    public SurveyMapper(GraphqlApi moltres, String contextName) {
        super(moltres, contextName);
    }

    // Maps pack items to feed stories; items without usable content are skipped, and an empty result is null.
    public static final ArrayList toFeedStories(SurveyMapper surveyMapper, ArrayList itemNodes, StoriesSource origin) {
        ArrayList arrayList = new ArrayList();
        for (Fragment2 fragment2 : (ArrayList<Fragment2>) itemNodes) {
            PackItem packItem = fragment2.pack;
            Story feedStory;
            if (packItem != null) {
                PackContent packContent = packItem.content;
                // Position is passed on unchanged, so skipped items leave gaps in story indices.
                int storyIndex = fragment2.sortOrder;
                // Content kinds are tried in order: story, video, poll, quiz. The first non-null
                // one decides, and the rest are ignored.
                OnAfcStoryPack onAfcStoryPack = packContent.onAfcStoryPack;
                if (onAfcStoryPack != null) {
                    AfcStoryPackFragment afcStoryPackFragment = onAfcStoryPack.afcStoryPack;
                    List list = afcStoryPackFragment.getSlides();
                    ArrayList slides;
                    if (list != null) {
                        slides = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
                        for (Slide3 slide3 : (List<Slide3>) list) {
                            AfcSlide afcSlide = slide3.getAfcSlideFragment();
                            String slideId = afcSlide.externalId;
                            // A non-empty externalId wins, and a null or empty one falls back to
                            // id. For example, externalId "" gives id.
                            if (slideId != null) {
                                if (slideId.length() <= 0) {
                                    slideId = null;
                                }
                                if (slideId == null) {
                                    slideId = afcSlide.getId();
                                }
                            } else {
                                slideId = afcSlide.getId();
                            }
                            AfcImageFragment afcImageFragment = afcSlide.getImage().afcImageFragment;
                            ImageContent imageContent = new ImageContent(afcImageFragment.getUrl(), afcImageFragment.getAltText());
                            int sequenceNo = afcSlide.sequenceNo;
                            ReadMore2 readMore = afcSlide.getReadMore();
                            ReadMore mappedReadMore = null;
                            if (readMore != null) {
                                AfcReadMore afcReadMore = readMore.afcReadMore;
                                String text = afcReadMore.getText();
                                // Read more is kept only when its text is non-empty. The text must
                                // not be null.
                                if (text.length() != 0) {
                                    mappedReadMore = new ReadMore(afcReadMore.getUrl(), text);
                                }
                            }
                            slides.add(new Slide2(slideId, imageContent, sequenceNo, mappedReadMore));
                        }
                    } else {
                        slides = null;
                    }
                    // A story pack whose slides are null or empty yields no story.
                    feedStory = (slides == null || slides.isEmpty()) ? null : toFeedStory(afcStoryPackFragment.pack, new PackStoryFactory(storyIndex, origin, slides));
                } else {
                    OnAfcVideoPack onAfcVideoPack = packContent.onAfcVideoPack;
                    if (onAfcVideoPack != null) {
                        AfcVideoPackFragment afcVideoPackFragment = onAfcVideoPack.afcVideoPack;
                        String videoId = afcVideoPackFragment.videoId;
                        // A video pack with a null or empty videoId yields no story.
                        feedStory = (videoId == null || videoId.length() == 0) ? null : toFeedStory(afcVideoPackFragment.pack, new PackStoryFactory(videoId, storyIndex, origin, 0));
                    } else {
                        PollNode pollNode = packContent.onAfcPollPack;
                        if (pollNode == null) {
                            OnAfcQuizPack onAfcQuizPack = packContent.onAfcQuizPack;
                            if (onAfcQuizPack != null) {
                                AfcQuizPackFragment afcQuizPackFragment = onAfcQuizPack.afcQuizPack;
                                QuizNode quizNode = afcQuizPackFragment.getQuiz();
                                if (quizNode != null) {
                                    SurveyFragment surveyFragment = quizNode.survey;
                                    List questionNodes = surveyFragment.questions;
                                    ArrayList questions;
                                    if (questionNodes != null) {
                                        questions = new ArrayList();
                                        for (QuizQuestion quizQuestion : (List<QuizQuestion>) questionNodes) {
                                            SurveyQuestionFragment surveyQuestionFragment = quizQuestion.question;
                                            List answerNodes = surveyQuestionFragment.answers;
                                            ArrayList answers;
                                            if (answerNodes != null) {
                                                answers = new ArrayList();
                                                for (Answer3 answer3 : (List<Answer3>) answerNodes) {
                                                    AfcQuizAnswerFragment afcQuizAnswerFragment = answer3.answer;
                                                    String message = afcQuizAnswerFragment.message;
                                                    Answer5 answer;
                                                    mapAnswer: {
                                                        // Answers without a message are dropped.
                                                        if (message == null) {
                                                            answer = null;
                                                        } else {
                                                            QuizNavigation navigation = afcQuizAnswerFragment.getNavigation();
                                                            AnswerAction action;
                                                            // Navigation must be non-null, or the switch throws.
                                                            // Only END and NEXT_QUESTION map: END carries the
                                                            // message, and any other value drops the answer.
                                                            switch (navigation) {
                                                                case END:
                                                                    action = new EndMessage(message);
                                                                    break;
                                                                case NEXT_QUESTION:
                                                                    action = QuizNextQuestionItem.INSTANCE;
                                                                    break;
                                                                default:
                                                                    answer = null;
                                                                    break mapAnswer;
                                                            }
                                                            answer = new Answer5(afcQuizAnswerFragment.id, action);
                                                        }
                                                    }
                                                    if (answer != null) {
                                                        answers.add(answer);
                                                    }
                                                }
                                            } else {
                                                answers = null;
                                            }
                                            // A question is kept only if at least one of its
                                            // answers mapped.
                                            Question question = answers != null && !answers.isEmpty() ? new Question(surveyQuestionFragment.id, answers) : null;
                                            if (question != null) {
                                                questions.add(question);
                                            }
                                        }
                                    } else {
                                        questions = null;
                                    }
                                    // A quiz whose questions are null, or all dropped, yields no
                                    // story.
                                    feedStory = (questions != null && !questions.isEmpty()) ? toFeedStory(afcQuizPackFragment.pack, new QuizStoryFactory(surveyFragment, questions, storyIndex, origin)) : null;
                                } else {
                                    feedStory = null;
                                }
                            } else {
                                feedStory = null;
                            }
                        } else {
                            PollData pollData = pollNode.pollData;
                            String pollIdText = pollData.pollId;
                            // A null pollId, or a null result from Z, yields no story.
                            Long pollId = pollIdText != null ? StringsKt.toLongOrNull(pollIdText, 10) : null;
                            feedStory = pollId != null ? toFeedStory(pollData.pack, new PackStoryFactory(pollId, storyIndex, origin, 2)) : null;
                        }
                    }
                }
            } else {
                feedStory = null;
            }
            if (feedStory != null) {
                arrayList.add(feedStory);
            }
        }
        // An empty result is returned as null, so callers must handle null rather than an empty
        // list.
        if (arrayList.isEmpty()) {
            return null;
        }
        return arrayList;
    }

    /**
     * Builds the fields every pack shares and lets the factory add the kind-specific parts.
     */
    public static Story toFeedStory(AfcPackFragment afcPackFragment, FeedStoryFactory factory) {
        String packId = afcPackFragment.externalId;
        if (packId != null) {
            if (packId.length() <= 0) {
                packId = null;
            }
            if (packId == null) {
                packId = afcPackFragment.getId();
            }
        } else {
            packId = afcPackFragment.getId();
        }
        AfcImageFragment afcImageFragment = afcPackFragment.image.afcImageFragment;
        ImageContent imageContent = new ImageContent(afcImageFragment.getUrl(), afcImageFragment.getAltText());
        String title = afcPackFragment.getTitle();
        List topics = afcPackFragment.topics;
        // Null topics, and null tags below, become empty lists, so the factory never gets null for
        // them.
        List topicList = topics == null ? EmptyList.INSTANCE : topics;
        List categoryNodes = afcPackFragment.getCategories();
        List categories;
        if (categoryNodes != null) {
            ArrayList arrayList = new ArrayList();
            categories = arrayList;
            for (CategoryNode categoryNode : (List<CategoryNode>) categoryNodes) {
                CategoryFragment categoryFragment = categoryNode.category;
                String label = categoryFragment.label;
                // Categories with an empty label are dropped. Label must not be null.
                Category2 category = label.length() == 0 ? null : new Category2(categoryFragment.id, label, categoryFragment.slug);
                if (category != null) {
                    arrayList.add(category);
                }
            }
        } else {
            categories = EmptyList.INSTANCE;
        }
        List tags = afcPackFragment.tags;
        return factory.create(packId, imageContent, title, categories, topicList, tags == null ? EmptyList.INSTANCE : tags);
    }
}
