package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PollMapper extends StoreHelper
{
    public final Analytics2 resources;

    public PollMapper(Analytics2 resources, GraphqlApi.Moltres moltres)
    {
        super(moltres, "Polls.Graphql");
        this.resources = resources;
    }

    /**
     * Builds a Poll from a record and its content page. Returns null, with a log line, when no
     * question text can be found or no answer has text.
     */
    public final Poll toPoll(PollRecord record, PollContentPage content)
    {
        long pollId = record.id;
        List urlMappings = content.getUrlMappings();
        ArrayList urls;
        if (urlMappings != null)
        {
            Iterable iterable = (Iterable) urlMappings;
            urls = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
            // Each mapping's incoming URL (a null mapping adds nothing).
            for (Iterator iterator = iterable.iterator(); iterator.hasNext();)
            {
                UrlMapping mapping = (UrlMapping) iterator.next();
                if (mapping != null)
                    urls.add(mapping.getUrlMapping());
            }
        }
        else
        {
            urls = null;
        }
        Analytics2 analytics = resources;
        // When no URL resolves, the analytics default URL is used, so the poll always gets a URL.
        String firstUrl = ContentUrls.resolveFirstUrl(analytics, urls);
        if (firstUrl == null)
        {
            firstUrl = analytics.defaultUrl();
        }
        String question = record.question;
        // The record's question takes priority, and the page title is the fallback.
        if (question == null)
        {
            question = content.getTitle();
            if (question == null)
            {
                Logger3.log("Missing poll question text");
                return null;
            }
        }
        String body = content.getBody();
        List answerRecords = record.answers;
        if (answerRecords != null)
        {
            Iterable iterable = (Iterable) answerRecords;
            ArrayList answers = new ArrayList();
            int index = 0;
            for (Iterator iterator = iterable.iterator(); iterator.hasNext();)
            {
                // next holds the position before the sort order can replace index, so the counter
                // advances by one per record whatever sort order an answer carries.
                int next = index + 1;
                // The index check throws if the counter wraps negative past Integer.MAX_VALUE.
                if (index < 0)
                {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Answer4 answerRecord = (Answer4) iterator.next();
                long answerId = answerRecord.getId();
                String answerText = answerRecord.getAnswer();
                Answer answer;
                // Records with no answer text are dropped but still advance the position counter.
                if (answerText == null)
                {
                    answer = null;
                }
                else
                {
                    String responseTitle = answerRecord.getResponseTitle();
                    String responseText = answerRecord.getResponseText();
                    Integer count = answerRecord.getCount();
                    long votes;
                    if (count != null)
                    {
                        // A missing vote count becomes 0.
                        votes = count.intValue();
                    }
                    else
                    {
                        votes = 0L;
                    }
                    Integer sortOrder = answerRecord.getSortOrder();
                    if (sortOrder != null)
                    {
                        // An explicit sort order replaces the list position. Example: the third
                        // record with sortOrder 7 is stored with 7; without one it keeps 2.
                        index = sortOrder;
                    }
                    answer = new Answer(answerId, answerText, responseTitle, responseText, votes, index);
                }
                if (answer != null)
                {
                    answers.add(answer);
                }
                index = next;
            }
            // A list with no usable answers is turned into null, which leads to the
            // missing-answers log and a null result.
            if (answers.isEmpty())
            {
                answers = null;
            }
            if (answers != null)
            {
                // Answers in their sort order.
                List sortedAnswers = CollectionsKt.sortedWith(answers, (java.util.Comparator<Answer>) (a, b) -> Integer.compare(a.getSortOrder(), b.getSortOrder()));
                if (sortedAnswers != null)
                {
                    return new Poll(pollId, firstUrl, question, body, sortedAnswers);
                }
            }
        }
        Logger3.log("Missing poll answers");
        return null;
    }
}
