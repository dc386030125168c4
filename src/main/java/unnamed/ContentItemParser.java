/*
 * Parses a polymorphic content item from an Apollo GraphQL JSON response. It reads __typename
 * first, then handles each possible type that matches, Article and SlideShow. For each match it
 * rewinds the reader so that type's fragment parser reads the same object from its start. The
 * result holds the type name together with whichever fragments matched; fragments that did not
 * match are null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.BooleanExpressions;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;
import java.util.Set;

public abstract class ContentItemParser implements Adapter {
    public static final List TYPE_NAMES;

    static {
        List listC;
        listC = kotlin.collections.CollectionsKt.listOf("__typename");
        TYPE_NAMES = listC;
    }

    public static ContentItem parseTypedItem(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Set variables = customScalarAdapters.variables;
        OnSlideShowFragment slideShowFragment = null;
        String typeName = null;
        // The loop stops at the first name that is not __typename, so __typename must come first
        // in the object to be found.
        while (reader.selectName(TYPE_NAMES) == 0) {
            typeName = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // A missing __typename logs an error and yields null instead of throwing.
        if (typeName == null) {
            Logger3.error("__typename was not found");
            return null;
        }
        OnArticleFragment onArticleFragmentParse;
        if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("Article"), variables, typeName)) {
            // Rewinding needs a reader that can replay the object; without it the fragment parser
            // would start after __typename.
            reader.rewind();
            onArticleFragmentParse = ArticleParser2.parse(reader, customScalarAdapters);
        } else {
            onArticleFragmentParse = null;
        }
        if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("SlideShow"), variables, typeName)) {
            reader.rewind();
            slideShowFragment = SlideShowParser.parse(reader, customScalarAdapters);
        }
        return new ContentItem(typeName, onArticleFragmentParse, slideShowFragment);
    }
}
