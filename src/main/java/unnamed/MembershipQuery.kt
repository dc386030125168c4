package unnamed

/**
 * The signed-in member's membership on the profile API (EventRepository.fetchMembership, which
 * nothing calls yet): the member's account, read as [CurrentUserQuery] reads it (userAccountInfo with
 * the UserAccountInfoFragment). Written minimal here (an M name) so that EventRepository compiles.
 */
class MembershipQuery : GraphQlOperation by CurrentUserQuery()
