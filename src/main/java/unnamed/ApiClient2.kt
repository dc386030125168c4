package unnamed

/**
 * The stories' GraphQL client, as the app graph provides it (AppComponent's providerAz) to the story
 * repository: SurveyMapper over the federation endpoint.
 */
interface ApiClient2
