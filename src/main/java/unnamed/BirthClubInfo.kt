package unnamed

/**
 * A community group (the user's birth club and the groups she joined) under the name the
 * community screen's items use: the api model's [com.fenvetix.pregbaby.api.model.community.Group]
 * (id, url, title, image, member count, last update, join status).
 */
typealias BirthClubInfo = com.fenvetix.pregbaby.api.model.community.Group
