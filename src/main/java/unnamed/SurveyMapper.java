package unnamed;

import com.fenvetix.pregbaby.api.model.VideoPlatform;
import com.fenvetix.service.graphql.GraphqlApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Turns GraphQL pack nodes into Story objects; the fields every pack shares (id, thumbnail, title,
 * stages, categories, rotation weeks) come from its AfcPackFragment through the helpers below.
 */
public final class SurveyMapper extends StoreHelper implements ApiClient2 {

    public SurveyMapper(GraphqlApi moltres, String contextName) {
        super(moltres, contextName);
    }

    /**
     * Maps the feed's packs (AfcFeedPackFragment: a pack and its sort order) to stories, field by
     * field from the GraphQL document: story packs to [Slides], video packs to [Video], poll packs
     * to [PollStory] and quiz packs to [QuizStory]. Items without usable content are skipped, and
     * an empty result is null.
     */
    public static final ArrayList toFeedStories(SurveyMapper surveyMapper, ArrayList itemNodes, StoriesSource origin) {
        ArrayList arrayList = new ArrayList();
        for (Fragment2 fragment2 : (ArrayList<Fragment2>) itemNodes) {
            PackItem packItem = fragment2.pack;
            Story feedStory = null;
            if (packItem != null) {
                PackFragment packContent = packItem.getAfcPackUnionFragment();
                // Position is passed on unchanged, so skipped items leave gaps in story indices.
                int storyIndex = fragment2.sortOrder;
                // Content kinds are tried in order: story, video, poll, quiz. The first non-null
                // one decides, and the rest are ignored.
                if (packContent.getOnAfcStoryPack() != null) {
                    feedStory = toSlides(packContent.getOnAfcStoryPack().getAfcStoryPackFragment(), storyIndex, origin);
                } else if (packContent.getOnAfcVideoPack() != null) {
                    AfcVideoPackFragment afcVideoPackFragment = packContent.getOnAfcVideoPack().getAfcVideoPackFragment();
                    String videoId = afcVideoPackFragment.getVideoId();
                    // A video pack with a null or empty videoId yields no story.
                    if (videoId != null && videoId.length() != 0) {
                        AfcPackFragment pack = afcVideoPackFragment.getAfcPackFragment();
                        feedStory = new Video(packId(pack), storyIndex, thumbnail(pack), pack.getTitle(), stages(pack), categories(pack), rotationWeeks(pack), false, origin, videoId, VideoPlatform.Jw, null);
                    }
                } else if (packContent.getOnAfcPollPack() != null) {
                    AfcPollPackFragment pollPack = packContent.getOnAfcPollPack().getAfcPollPackFragment();
                    Integer pollId = pollPack.getPollId();
                    // A poll pack without a poll id yields no story.
                    if (pollId != null) {
                        AfcPackFragment pack = pollPack.getAfcPackFragment();
                        feedStory = new PollStory(packId(pack), storyIndex, thumbnail(pack), pack.getTitle(), stages(pack), categories(pack), rotationWeeks(pack), false, origin, pollId.longValue(), null);
                    }
                } else if (packContent.getOnAfcQuizPack() != null) {
                    feedStory = toQuiz(packContent.getOnAfcQuizPack().getAfcQuizPackFragment(), storyIndex, origin);
                }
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

    /** A story pack's slides; a pack whose slides are null or empty yields no story. */
    private static Story toSlides(AfcStoryPackFragment afcStoryPackFragment, int storyIndex, StoriesSource origin) {
        List list = afcStoryPackFragment.getSlides();
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList slides = new ArrayList(list.size());
        for (Slide3 slide3 : (List<Slide3>) list) {
            AfcSlide afcSlide = slide3.getAfcSlideFragment();
            // A non-empty legacy id wins, and a null or empty one falls back to id.
            String slideId = afcSlide.getLegacyId();
            if (slideId == null || slideId.length() == 0) {
                slideId = afcSlide.getId();
            }
            AfcImageFragment afcImageFragment = afcSlide.getImage().getImage();
            ImageContent imageContent = new ImageContent(afcImageFragment.getUrl(), afcImageFragment.getAltText());
            ReadMore2 readMore = afcSlide.getReadMore();
            ReadMore mappedReadMore = null;
            if (readMore != null) {
                AfcReadMore afcReadMore = readMore.getAfcReadMoreFragment();
                String text = afcReadMore.getText();
                // Read more is kept only when its text is non-empty.
                if (text != null && text.length() != 0) {
                    mappedReadMore = new ReadMore(text, afcReadMore.getUrl());
                }
            }
            slides.add(new Slide2(slideId, imageContent, afcSlide.getSortOrder(), mappedReadMore));
        }
        AfcPackFragment pack = afcStoryPackFragment.getAfcPackFragment();
        return new Slides(packId(pack), storyIndex, thumbnail(pack), pack.getTitle(), stages(pack), categories(pack), rotationWeeks(pack), false, origin, slides, null);
    }

    /**
     * A quiz pack's questions. Only END and NEXT_QUESTION answers map: END carries the answer's
     * description as its closing message (an END answer without one is dropped), and any other
     * navigation drops the answer. A question is kept only if one of its answers mapped, and a
     * quiz whose questions are null, or all dropped, yields no story.
     */
    private static Story toQuiz(AfcQuizPackFragment afcQuizPackFragment, int storyIndex, StoriesSource origin) {
        QuizNode quizNode = afcQuizPackFragment.getQuiz();
        if (quizNode == null) {
            return null;
        }
        AfcQuizData quiz = quizNode.getAfcQuizDataFragment();
        List questionNodes = quiz.getQuestions();
        if (questionNodes == null) {
            return null;
        }
        ArrayList questions = new ArrayList();
        for (QuizQuestion quizQuestion : (List<QuizQuestion>) questionNodes) {
            AfcQuizQuestionFragment questionFragment = quizQuestion.afcQuizQuestionFragment;
            List answerNodes = questionFragment.getAnswers();
            ArrayList answers = new ArrayList();
            if (answerNodes != null) {
                for (Answer3 answer3 : (List<Answer3>) answerNodes) {
                    AfcQuizAnswerFragment afcQuizAnswerFragment = answer3.getAfcQuizAnswerFragment();
                    AnswerAction action;
                    switch (afcQuizAnswerFragment.getNavigation()) {
                        case END:
                            String message = afcQuizAnswerFragment.getDescription();
                            action = message != null ? new EndMessage(message) : null;
                            break;
                        case NEXT_QUESTION:
                            action = QuizNextQuestionItem.INSTANCE;
                            break;
                        default:
                            action = null;
                            break;
                    }
                    if (action != null) {
                        answers.add(new Answer5(afcQuizAnswerFragment.getText(), action));
                    }
                }
            }
            if (!answers.isEmpty()) {
                questions.add(new Question(questionFragment.getText(), answers));
            }
        }
        if (questions.isEmpty()) {
            return null;
        }
        AfcPackFragment pack = afcQuizPackFragment.getAfcPackFragment();
        return new QuizStory(packId(pack), storyIndex, thumbnail(pack), pack.getTitle(), stages(pack), categories(pack), rotationWeeks(pack), false, origin,
                quiz.getEyebrow(), quiz.getBody(), quiz.getMedicalReviewerUrl(), quiz.getMedicalReviewerName(), quiz.getMedicalReviewerTitle(), null,
                quiz.getDescription(), quiz.getDisclaimer(), null, questions);
    }

    /** The pack's story id: a non-empty legacy id wins, and a null or empty one falls back to id. */
    private static String packId(AfcPackFragment afcPackFragment) {
        String packId = afcPackFragment.getLegacyId();
        return packId == null || packId.length() == 0 ? afcPackFragment.getId() : packId;
    }

    private static ImageContent thumbnail(AfcPackFragment afcPackFragment) {
        AfcImageFragment afcImageFragment = afcPackFragment.getThumbnail().getAfcImageFragment();
        return new ImageContent(afcImageFragment.getUrl(), afcImageFragment.getAltText());
    }

    /** The pack's stages; null becomes an empty list. */
    private static List stages(AfcPackFragment afcPackFragment) {
        List stageNodes = afcPackFragment.getStages();
        ArrayList stages = new ArrayList();
        if (stageNodes != null) {
            for (Object stage : stageNodes) {
                stages.add(String.valueOf(stage));
            }
        }
        return stages;
    }

    /** The pack's categories (AfcCategoryFragment: id, title, sort order); null becomes an empty list. */
    private static List categories(AfcPackFragment afcPackFragment) {
        List categoryNodes = afcPackFragment.getCategories();
        if (categoryNodes == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList categories = new ArrayList();
        for (Object node : categoryNodes) {
            AfcCategoryFragment category = (AfcCategoryFragment) node;
            categories.add(new Category2(category.getId(), category.getTitle(), category.getSortOrder()));
        }
        return categories;
    }

    private static List rotationWeeks(AfcPackFragment afcPackFragment) {
        List weeks = afcPackFragment.getRotationWeeks();
        return weeks == null ? EmptyList.INSTANCE : weeks;
    }
}
