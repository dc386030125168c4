/*
 * Turns one ToolsGuideDataArticles value into the rows of the tools articles list and maps each
 * row layout to the factory that builds its view holder. Rows run top ad, title, description, then
 * for each content group its sub title, a divider and its article rows, and end with a banner ad.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesListActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.List;

import kotlin.jvm.functions.Function2;


public final class ToolsLandingArticlesAdapter extends AdSection {
   public final Function2 callback;

   public ToolsLandingArticlesAdapter(ToolsLandingArticlesListActivity activity, ToolsLandingArticlesListActivity owner, ProviderSource source, Function2 callback) {
      super(activity, owner, source);
      this.callback = callback;
   }

   @Override
   public final void buildItems(List<ListItem5> listBuilder, Object data) {
      ToolsGuideDataArticles articles = (ToolsGuideDataArticles)data;
      addToolsTopAd(listBuilder);
      // The description's layout depends on isDescriptionCollapsible, and the two layouts are
      // built by different holder factories.
      AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_tools_article_title, articles.getTitle(), null);
      boolean collapsible = articles.isDescriptionCollapsible();
      String description = articles.getDescription();
      if (collapsible) {
         AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_tools_article_description_collapsible, description, null);
      } else {
         AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_tools_article_description, description, null);
      }

      for (Content2 content : articles.getContent()) {
         String subTitle = content.getSubTitle();
         List contentArticles = content.getArticles();
         AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_tools_article_sub_title, subTitle, null);
         // The divider row is added only for a group with at least one article, after its sub
         // title and before its articles.
         if (!contentArticles.isEmpty()) {
            AppUtils5.addEntry(R.layout.view_holder_tools_divider, listBuilder);
         }

         for (ToolsArticle article : (List<ToolsArticle>)contentArticles) {
            listBuilder.add(new ToolsArticleItem(article, content));
         }
      }

      addBannerAd(listBuilder);
   }

   /**
    * Whether a row gets a divider below it (the list screen's decoration asks): each article row
    * does; titles, descriptions, sub titles and the ad rows do not.
    */
   public final boolean applyDivider(ListItem5 item) {
      return item instanceof ToolsArticleItem;
   }

   /**
    * Every layout that buildItems adds by id has a factory here; the empty and divider layouts
    * share one factory, the title, sub title and plain description share another, and the
    * collapsible description gets its own.
    */
   @Override
   public final void registerFactories(ViewFactoryMap factories) {
      factories.register(new int[]{R.layout.view_holder_empty, R.layout.view_holder_tools_divider}, new SimpleHolderFactory(1));
      factories.register(new int[]{R.layout.view_holder_tools_article_title, R.layout.view_holder_tools_article_sub_title, R.layout.view_holder_tools_article_description}, new SimpleHolderFactory(2));
      factories.register(new int[]{R.layout.view_holder_tools_article_description_collapsible}, new SimpleHolderFactory(3));
      // Each article row opens its article through the adapter's callback (article, content group).
      factories.register(new int[]{R.layout.view_holder_tools_article}, view -> new MultiTypeViewHolder3(view, callback));
   }
}
