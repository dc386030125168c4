package unnamed

import com.fenvetix.pregbaby.api.model.community.Topic

/**
 * Topics result in which any entry of data may be null: the suggested community topics
 * (CommunityTopicsLambda reads them from the app's topic arrays).
 */
data class SuggestedTopics(override val data: List<Topic?>) :
    TopicsResult
